package app.context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.model.ToastPresenter
import app.sale.event.SaleEvent
import app.source.ItemSource
import app.state.MutableValue
import app.task.CancelListener
import app.task.ValueProvider
import app.wrapper.ItemSourceWrapper
import kotlin.Function0
import kr.zalnobex.me.idus.domain.chatbot.ChatbotMessageUseCase
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity

/**
 * Builds one value for the screen picked by screenModule; screenArg must be the type that the
 * branch casts it to, or a ClassCastException is thrown.
 */
class ScreenProvider(@JvmField val screenModule: Int, @JvmField val screenArg: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        with(screenArg) {
            // Some branches only cause a side effect and return Unit, so the caller gets no value
            // from them.
            return when (screenModule) {
                0 -> (this as UpSellProductListActivity).run {
                    UpSellProductListActivity.ScrollListener(
                        this
                    )
                }
                // 1: (dropped) built by no file in this tree; a lazy of its screen FaqCsWebViewActivity (builds its toast presenter).
                // 2: (dropped) built by no file in this tree; a lazy of its screen SearchActivity (builds its tooltip balloon).
                // 3: (dropped) built by no file in this tree; a lazy of its screen PushSchemeActivity (reads its CRM_GROUP_KEY extra).
                // 4: (dropped) built by no file in this tree; a lazy of its screen SelvaZaActivity (creates its side view model).
                5 -> (this as PaymentCardRegisterActivity).run {
                    ToastPresenter(
                        this,
                        this
                    )
                }
                // 6: (dropped) built by no file in this tree; a lazy of its screen ProductReportActivity (builds its toast presenter).
                // 7: (dropped) built by no file in this tree; a lazy of its screen CyreNixBottomSheet (reads its key_content argument).
                // 8: (dropped) built by no file in this tree; a lazy of its screen ExhibitionDetailActivity (builds its load-more listener).
                9 -> (this as DralaZaDetailActivity).run { viewModel.products.value }
                10 -> (this as ChatbotMessageUseCase).run {
                    // The socket reference is cleared after closing, so a second call does nothing
                    // and a new socket can be opened later.
                    eventSource?.close()
                    eventSource = null
                }
                // 11: (dropped) built by no file in this tree; a lazy of its screen FrequentlyPurchasedProductDetailActivity (creates its product view model).
                // 12: (dropped) built by no file in this tree; a lazy of its screen CommentBottomSheet (reads its key_write_comment argument).
                13 -> {
                    val cacheDir = (this as Context).cacheDir
                    // Fails with the message "cacheDir == null" rather than a plain NPE if the
                    // platform returns no cache dir.
                    checkNotNull(cacheDir) { "cacheDir == null" }
                    // Creates the directory if it is missing; the return value is ignored, so an
                    // existing directory is fine.
                    cacheDir.mkdirs()
                    cacheDir
                }
                14 -> ItemSourceWrapper(this as ItemSource)
                // 15: (dropped) built by no file in this tree; a lazy of its screen AnniversaryListActivity (builds its pagination listener).
                // 16: (dropped) built by no file in this tree; a lazy of its screen PaymentWebActivity (builds its toast presenter).
                17 -> (this as ValueProvider).provide()
                18 -> (this as CancelListener).onCancel()
                // 19: (dropped) built by no file in this tree; a lazy of its screen WebViewFragment (reads its URL argument).
                20 -> (this as SaleUnit.PersonalSaleUnit).run {
                    androidx.compose.runtime.mutableStateOf(selectedFilterType.name)
                }
                // 21: (dropped) built by no file in this tree; a lazy of its screen LanteVikMainActivity (creates its campaign list view model).
                22 -> (this as CartLogService).run {
                    RecyclerImpressionTracker(
                        (owner as LifecycleOwner).lifecycle,
                        buildBoughtTogetherImpression(0)
                    )
                }
                23 -> {
                    (this as MutableValue).value = false
                    Unit
                }
                // 24: (dropped) built by no file in this tree; a lazy of its screen FeedEventListActivity (builds its pagination listener).
                25 -> (this as SaleUnit.MembershipDiscountUnit).run {
                    eventNotifier.onEntityUpdated(
                        SaleEvent.MembershipDiscountSeeMoreHeader(sourceUnitType)
                    )
                    Unit
                }
                // 26: (dropped) built by no file in this tree; a lazy of its screen ArtistProductFragment (reads its couponList argument).
                // 27: (dropped) built by no file in this tree; a lazy of its screen AddressSearchActivity (inflates its web binding).
                // 28: moved: the intro's version-code lazy now stands in IntroActivity (deviceIdLazy), its only builder.
                // else: (dropped) built by no file in this tree; a lazy of its screen TelriRoActivity (reads its screen width). An unknown screenModule is rejected.
                else -> throw IllegalArgumentException("ScreenProvider screenModule $screenModule")
            }
        }
    }
}
