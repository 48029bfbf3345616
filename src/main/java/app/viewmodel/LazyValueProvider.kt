package app.viewmodel

import android.os.Parcelable
import androidx.compose.foundation.gestures.Orientation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent
import app.binding2.ActivityShareSnsBinding
import app.binding2.OrderDetailBinding7
import app.dialog3.InformationPopupDialog
import app.fragment.lazy.ArtistProductFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.loader.InitialLoadViewModel
import app.review.write2.ReviewWriteBaseModel
import app.sale.event.SaleEvent
import kr.zalnobex.me.idus.presentation.gift.theme.log.DrataRexLogService
import app.util3.toBooleanOrTrue
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.util.DebouncedTapListener
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import text.layout.OrientationState

class LazyValueProvider(
    val kind: Int,
    val target: Any
) : () -> Any? {
    /**
     * The kind chosen at construction picks the branch; any kind above 25 treats target as
     * InformationPopupDialog.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as SignUpFragment).arguments?.getString("birthyear")
                ?: ""
            1 -> {
                val loader = target as InitialLoadViewModel
                // The flag is set before initialize() runs, so a reentrant call during
                // initialization does not start it twice.
                if (!loader.isInitialized.value) {
                    loader.isInitialized.value = true
                    loader.initialize()
                }
                Unit
            }
            2 -> (target as ArtistMainActivity).run { logServiceFactory.create(this, logParams()) }
            3 -> (target as OrderCancelSelectionActivity).intent.getStringExtra("KEY_ORDERED_PRODUCT_UUID") ?: ""
            4 -> (target as ArtistSponsorActivity).intent.extras?.getString("artistName") ?: ""
            // 6: (dropped) coil's own decoder lambda (shrunk coil.decode.e_2 source/options), merged in by R8; the served library runs its own.
            7 ->  (target as RecommendationListSchemeActivity)
                .run { logServiceFactory.create(this, productUuid.value) }
            8 -> (target as ShareSnsActivity).run {
                DataBindingUtil.inflate<ActivityShareSnsBinding>(
                    layoutInflater,
                    kr.zalnobex.me.idus.R.layout.activity_share_sns,
                    null,
                    false
                )
            }
            9 -> LogInActivity.BackgroundAnimationListener(target as LogInActivity)
            10 -> OrientationState(target as Orientation)
            // True while the current offset is below the current limit.
            // 11: (dropped) compose-foundation scroll state's can-scroll-forward lambda (offset < limit), merged in by R8.
            12 -> (target as HomeBannerListActivity).run { logServiceFactory.create(this) }
            // A missing or wrong-type extra falls back to a model with empty strings and null.
            13 -> ((target as ReviewWriteActivity).intent.getParcelableExtra<Parcelable>("review_write_base") as? ReviewWriteBaseModel)
                ?: ReviewWriteBaseModel("", "", null)
            // An absent extras bundle yields null, which toBooleanOrTrue turns into true.
            14 -> (target as WebViewClientActivity).intent.extras?.getBoolean("SHOW_TITLE").toBooleanOrTrue()
            15 -> (target as MireTecActivity).run {
                    Balloon.Builder(this).run {
                        H = sortLazy.value.root
                        setElevation(0)
                        setBackgroundColorResource(kr.zalnobex.me.idus.R.color.color_fff6cc)
                        setArrowDrawableResource(kr.zalnobex.me.idus.R.drawable.rectangle_solid_fff6cc_arrow_up)
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        m(16)
                        l(16)
                        d = 1.0f
                        setArrowOrientation(ArrowOrientation.TOP)
                        K = false
                        Z = false
                        setBalloonAnimation(BalloonAnimation.FADE)
                        build()
                    }
                }
            16 -> {
                (target as DebouncedTapListener).singleTapAction?.invoke()
                Unit
            }
            17 -> (target as SaleUnit.PersonalSaleUnit).run{
                eventNotifier.onEntityUpdated(
                    SaleEvent.PersonalSaleSeeMoreScrollEnd(
                        selectedFilterType.name
                    )
                )
                notifyTabChanged()
                Unit
            }
            18 -> (target as RecommendationListActivity).intent?.getStringExtra("title") ?: ""
            19 -> (target as DrataRexLogService).impressionLogger.value
            20 -> (target as ArtistProductFragment).arguments?.getString("artistUuid") ?: ""
            21 -> (target as DrataRexActivity).intent.getLongExtra("INTENT_KEY_PRICE_LTE", -1L)
                .takeIf { it != -1L }
            22 -> (target as GiftRecommendActivity).intent.getStringExtra("query") ?: ""
            23 -> (target as ReceivedGiftCardDetailActivity).run {
                DataBindingUtil.inflate<OrderDetailBinding7>(
                    layoutInflater,
                    kr.zalnobex.me.idus.R.layout.activity_received_gift_card_detail,
                    null,
                    false
                ).apply {
                    item = viewModelLazy.value
                }
            }
            // Missing extras or key give an empty array instead of null.
            24 -> (target as ImagesDetailActivity).intent.extras?.getStringArray("key_images") ?: arrayOf<String>()
            25 -> (target as TransformEmailTypeFragment).arguments?.getString("bundle_key_user_email") ?: ""
            else -> (target as InformationPopupDialog).run {
                // Dismisses only when showing; returns Unit in both cases.
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

}
