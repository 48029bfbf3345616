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
            // 1: not handled: nothing builds this kind (InitialLoadViewModel's isInitialized/initialize).
            // 2: not handled: nothing builds this kind (ArtistMainActivity's tracker; the activity builds its own).
            3 -> (target as OrderCancelSelectionActivity).intent.getStringExtra("KEY_ORDERED_PRODUCT_UUID") ?: ""
            4 -> (target as ArtistSponsorActivity).intent.extras?.getString("artistName") ?: ""
            // 6: not handled: coil's own decoder lambda (shrunk coil.decode.e_2 source/options), merged in by R8; the library runs its own.
            // 7: not handled: nothing builds this kind (RecommendationListSchemeActivity's tracker; its logService lazy builds it).
            // 8: not handled: nothing builds this kind (an ActivityShareSnsBinding lazy).
            9 -> LogInActivity.BackgroundAnimationListener(target as LogInActivity)
            // 10: not handled: compose-foundation scroll state's own orientation lambda, merged in by R8.
            // True while the current offset is below the current limit.
            // 11: not handled: compose-foundation scroll state's can-scroll-forward lambda (offset < limit), merged in by R8.
            // 12: not handled: nothing builds this kind (HomeBannerListActivity's tracker).
            // A missing or wrong-type extra falls back to a model with empty strings and null.
            13 -> ((target as ReviewWriteActivity).intent.getParcelableExtra<Parcelable>("review_write_base") as? ReviewWriteBaseModel)
                ?: ReviewWriteBaseModel("", "", null)
            // An absent extras bundle yields null, which toBooleanOrTrue turns into true.
            14 -> (target as WebViewClientActivity).intent.extras?.getBoolean("SHOW_TITLE").toBooleanOrTrue()
            // 15: not handled: nothing builds this kind (MireTecActivity's sort balloon, a Balloon.Builder).
            // 16: not handled: nothing builds this kind (a DebouncedTapListener).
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
            // Kind 26 (built only by InformationPopupDialog): dismisses the dialog if it shows.
            else -> (target as InformationPopupDialog).dismissIfShowing()
        }
    }

}
