package app.viewmodel

import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import analytics.KinesisEvent
import app.binding2.OrderDetailBinding7
import app.dialog3.InformationPopupDialog
import app.fragment.lazy.ArtistProductFragment
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.review.write2.ReviewWriteBaseModel
import app.sale.event.SaleEvent
import kr.zalnobex.me.idus.presentation.gift.theme.log.DrataRexLogService
import app.util3.toBooleanOrTrue
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity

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
            // 1: (dropped) nothing builds it; app.loader.InitialLoadViewModel (isInitialized/initialize) exists in no version.
            // 2: (dropped) nothing builds it; ArtistMainActivity holds no logServiceFactory/logParams in any version (it builds its own tracker).
            3 -> (target as OrderCancelSelectionActivity).intent.getStringExtra("KEY_ORDERED_PRODUCT_UUID") ?: ""
            4 -> (target as ArtistSponsorActivity).intent.extras?.getString("artistName") ?: ""
            // 6: (dropped) coil's own decoder lambda (shrunk coil.decode.e_2 source/options), merged in by R8; the served library runs its own.
            // 7: (dropped) nothing builds it; RecommendationListSchemeActivity holds no logServiceFactory in any version (its logService lazy builds the tracker).
            // 8: (dropped) nothing builds it; app.binding2.ActivityShareSnsBinding exists in no version.
            9 -> LogInActivity.BackgroundAnimationListener(target as LogInActivity)
            // 10: (dropped) compose-foundation scroll state's own lambda (text.layout.OrientationState over Orientation, in no version), merged in by R8.
            // True while the current offset is below the current limit.
            // 11: (dropped) compose-foundation scroll state's can-scroll-forward lambda (offset < limit), merged in by R8.
            // 12: (dropped) nothing builds it; HomeBannerListActivity holds no logServiceFactory in any version.
            // A missing or wrong-type extra falls back to a model with empty strings and null.
            13 -> ((target as ReviewWriteActivity).intent.getParcelableExtra<Parcelable>("review_write_base") as? ReviewWriteBaseModel)
                ?: ReviewWriteBaseModel("", "", null)
            // An absent extras bundle yields null, which toBooleanOrTrue turns into true.
            14 -> (target as WebViewClientActivity).intent.extras?.getBoolean("SHOW_TITLE").toBooleanOrTrue()
            // 15: (dropped) nothing builds it; MireTecActivity holds no sortLazy in any version (the balloon's anchor), and the rest is Balloon.Builder's shrunk fields.
            // 16: (dropped) nothing builds it; kr.zalnobex.me.idus.common.util.DebouncedTapListener exists in no version.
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
            // The dismiss body moved to InformationPopupDialog.dismissIfShowing (its only builder, kind 26).
            else -> (target as InformationPopupDialog).dismissIfShowing()
        }
    }

}
