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
                // 1: not handled: nothing builds this kind (FaqCsWebViewActivity's lazy that builds its toast presenter).
                // 2: not handled: nothing builds this kind (SearchActivity's lazy that builds its tooltip balloon).
                // 3: not handled: nothing builds this kind (PushSchemeActivity's lazy that reads its CRM_GROUP_KEY extra).
                // 4: not handled: nothing builds this kind (SelvaZaActivity's lazy that creates its side view model).
                5 -> (this as PaymentCardRegisterActivity).run {
                    ToastPresenter(
                        this,
                        this
                    )
                }
                // 6: not handled: nothing builds this kind (ProductReportActivity's lazy that builds its toast presenter).
                // 7: not handled: nothing builds this kind (CyreNixBottomSheet's lazy that reads its key_content argument).
                // 8: not handled: nothing builds this kind (ExhibitionDetailActivity's lazy that builds its load-more listener).
                9 -> (this as DralaZaDetailActivity).run { viewModel.products.value }
                10 -> (this as ChatbotMessageUseCase).run {
                    // The socket reference is cleared after closing, so a second call does nothing
                    // and a new socket can be opened later.
                    eventSource?.close()
                    eventSource = null
                }
                // 11: not handled: nothing builds this kind (FrequentlyPurchasedProductDetailActivity's lazy that creates its product view model).
                // 12: not handled: nothing builds this kind (CommentBottomSheet's lazy that reads its key_write_comment argument).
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
                // 15: not handled: nothing builds this kind (AnniversaryListActivity's lazy that builds its pagination listener).
                // 16: not handled: nothing builds this kind (PaymentWebActivity's lazy that builds its toast presenter).
                17 -> (this as ValueProvider).provide()
                18 -> (this as CancelListener).onCancel()
                // 19: not handled: nothing builds this kind (WebViewFragment's lazy that reads its URL argument).
                20 -> (this as SaleUnit.PersonalSaleUnit).run {
                    androidx.compose.runtime.mutableStateOf(selectedFilterType.name)
                }
                // 21: not handled: nothing builds this kind (LanteVikMainActivity's lazy that creates its campaign list view model).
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
                // 24: not handled: nothing builds this kind (FeedEventListActivity's lazy that builds its pagination listener).
                25 -> (this as SaleUnit.MembershipDiscountUnit).run {
                    eventNotifier.onEntityUpdated(
                        SaleEvent.MembershipDiscountSeeMoreHeader(sourceUnitType)
                    )
                    Unit
                }
                // 26: not handled: nothing builds this kind (ArtistProductFragment's lazy that reads its couponList argument).
                // 27: not handled: nothing builds this kind (AddressSearchActivity's lazy that inflates its web binding).
                // 28: not handled: IntroActivity builds its version-code lazy itself (deviceIdLazy).
                // else: nothing builds another kind; an unknown screenModule is rejected.
                else -> throw IllegalArgumentException("ScreenProvider screenModule $screenModule")
            }
        }
    }
}
