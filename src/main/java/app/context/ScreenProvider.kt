package app.context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.binding2.WebBinding
import app.fragment.lazy.ArtistProductFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.model.AppVersionUtils
import app.model.ToastPresenter
import app.presentation.webview.WebViewFragment
import app.sale.event.SaleEvent
import app.source.ItemSource
import app.state.MutableValue
import app.task.CancelListener
import app.task.ValueProvider
import app.util3.toBooleanOrFalse
import app.wrapper.ItemSourceWrapper
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.domain.chatbot.ChatbotMessageUseCase
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixBottomSheet
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity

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
                1 -> (this as FaqCsWebViewActivity).run {
                    ToastPresenter(
                        this,
                        this
                    )
                }
                2 -> (this as SearchActivity).run {
                    val builder = Balloon.Builder(this)
                    // The balloon is sized and laid out against the search screen's tooltip view.
                    builder.setLayout(tooltipBinding.root)
                    builder.setElevation(2)
                    builder.setMarginLeft(6)
                    builder.setBackgroundColorResource(R.color.color_fff6cc)
                    builder.setArrowDrawableResource(R.drawable.rectangle_solid_yellow150_arrow_up)
                    builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    builder.setBalloonAnimation(BalloonAnimation.FADE)
                    builder.setDismissWhenTouchOutside(false)
                    builder.setFocusable(false)
                    builder.build()
                }
                3 -> (this as PushSchemeActivity).run {
                    // Null when the launching intent has no such extra.
                    intent.getStringExtra("CRM_GROUP_KEY")
                }
                4 -> (this as SelvaZaActivity).run {
                    sideViewModelFactory.create(
                        this,
                        themeId.orEmpty(),
                        targetId.orEmpty()
                    )
                }
                5 -> (this as PaymentCardRegisterActivity).run {
                    ToastPresenter(
                        this,
                        this
                    )
                }
                6 -> (this as ProductReportActivity).run {
                    ToastPresenter(
                        this,
                        this
                    )
                }
                // A missing argument or bundle gives an empty string rather than null.
                7 -> (this as CyreNixBottomSheet).arguments?.getString("key_content") ?: ""
                8 -> (this as ExhibitionDetailActivity).run {
                    ExhibitionDetailActivity.LoadMoreListener(
                        this
                    )
                }
                9 -> (this as DralaZaDetailActivity).run { viewModel.products.value }
                10 -> (this as ChatbotMessageUseCase).run {
                    // The socket reference is cleared after closing, so a second call does nothing
                    // and a new socket can be opened later.
                    eventSource?.close()
                    eventSource = null
                }
                11 -> (this as FrequentlyPurchasedProductDetailActivity).run {
                    productViewModelFactory.create(
                        this
                    )
                }
                12 -> (this as CommentBottomSheet).arguments?.getBoolean("key_write_comment")
                    .toBooleanOrFalse()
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
                15 -> (this as AnniversaryListActivity).run {
                    PaginationScrollListener()
                }
                16 -> (this as PaymentWebActivity).run {
                    ToastPresenter(
                        this,
                        this
                    )
                }
                17 -> (this as ValueProvider).provide()
                18 -> (this as CancelListener).onCancel()
                // A missing URL argument gives an empty string.
                19 -> (this as WebViewFragment).arguments?.getString("URL") ?: ""
                20 -> (this as SaleUnit.PersonalSaleUnit).run {
                    androidx.compose.runtime.mutableStateOf(selectedFilterType.name)
                }
                21 -> (this as LanteVikMainActivity).run {
                    campaignListViewModelFactory.create(
                        trialTabTracker
                    )
                }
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
                24 -> (this as FeedEventListActivity).run {
                    FeedEventListActivity.PaginationScrollListener(
                        this
                    )
                }
                25 -> (this as SaleUnit.MembershipDiscountUnit).run {
                    eventNotifier.onEntityUpdated(
                        SaleEvent.MembershipDiscountSeeMoreHeader(sourceUnitType)
                    )
                    Unit
                }
                // A missing or non-list coupon argument gives an empty list, so callers never see
                // null.
                26 -> (this as ArtistProductFragment).arguments?.get("couponList") as? List<*>
                    ?: emptyList<Any>()
                27 -> (this as AddressSearchActivity).run {
                    WebBinding.inflate(layoutInflater).also {
                        // The binding follows the activity's lifecycle, so its observers stop when
                        // the activity is destroyed.
                        it.lifecycleOwner = this
                        // reading the lazy view model creates it before the binding is used
                        viewModel
                    }
                }
                // Any screenModule not matched above falls through here and returns the screen
                // width in pixels.
                28 -> (this as IntroActivity).run { AppVersionUtils.getVersionCode(this) }
                else -> (this as TelriRoActivity).resources.displayMetrics.widthPixels
            }
        }
    }
}
