package app.dispatch


import androidx.lifecycle.LifecycleOwner



import analytics.KinesisEvent as LogContext

import app.filter.listener.FilterIntentModel

import impression.ImpressionLogger

import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.SurveyType
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity

import kr.zalnobex.me.idus.presentation.order.list.product.log.OrderListLogService

/**
 * Runs one of several no-argument actions on [target], chosen by [kind].
 */
class DispatchAction(
    val kind: Int,
    val target: Any?,
) : Function0<Any?> {
    /**
     * kind selects the branch and fixes what target must be; a mismatched target fails with
     * ClassCastException at the cast. Any kind outside 0..28 falls to the last branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            // 0: (dropped) unbuilt; CartViewModel's cartItems/removeProducts and the items' productUuids exist in no version.
            // 1: (dropped) unbuilt; the detail UI state's isOverlayVisible exists in no version.
            // 2: (dropped) unbuilt; couponinfo.CouponFragment and its alert content exist in no version.
            // 3: (dropped) unbuilt; controller.ScreenController exists in no version.
            // 4: (dropped) unbuilt; PointActivity.PointLoadMoreListener exists in no version.
            5 -> {
                val lifecycle = ((target as OrderListLogService).lifecycleOwner as LifecycleOwner).lifecycle
                val builder = LogContext.Builder()
                builder.page(PageName.order_list)
                builder.section = Section.ad_order_based_recommend
                val logContext = builder.setEventName(EventName.IMPRESSION).build()
                return ImpressionLogger(lifecycle, logContext)
            }
            // 6: (dropped) unbuilt; CartLogService.logSelectAllClick exists in no version.
            // 7: (dropped) compose animation-core's own coroutine-context lambda (shrunk e_2.h over a scope owner), merged in by R8.
            // A missing referrer extra gives an empty string, never null.
            8 -> return (target as BundleDiscountActivity).getIntent().getStringExtra("intent_key_referrer_page") ?: ""
            // 9: (dropped) unbuilt; listlog.ItemListLogService exists in no version.
            10 -> {
                val activity = target as GiftCardRecommendationActivity
                return activity.checkoutTrackerFactory.create(activity)
            }
            // 11: (dropped) unbuilt; MainFragment's view model holds no tabEvent in any version.
            // 12: (dropped) compose-foundation's clickable node click lambda (protected AbstractClickableNode.onClick), merged in by R8.
            // 13: (dropped) compose-foundation's MagnifierNode update lambda (internal), merged in by R8.
            // 14: (dropped) compose-foundation ScrollState's canScrollForward lambda (value < maxValue), merged in by R8.
            // 15: (dropped) unbuilt; invalidation.Invalidator exists in no version.
            // kinds 16 and 17 dropped: compose's own lambdas, merged in by R8 - 16 material3's AnchoredDraggableState
            // target-value lambda (internal), 17 ui-text MultiParagraphIntrinsics' maxIntrinsicWidth lazy (internal).
            // 18: (dropped) unbuilt; productdetail.ProductDetailPanel exists in no version.
            // 19: (dropped) unbuilt; screen.BaseScreenFragment exists in no version.
            // A missing type extra gives an empty string, never null.
            20 -> return (target as AdRecommendationListActivity).getIntent().getStringExtra("adRecommendationType") ?: ""
            // 21: (dropped) unbuilt; handler.ActionHandler exists in no version.
            // Null when the fragment has no arguments or the key is absent.
            22 -> return (target as FavoriteFilterBottomSheetFragment).arguments?.getParcelable<FilterIntentModel>("filter_intent_model")
            // This one may return null when the extra is absent.
            23 -> return (target as LanteVikApplyCompleteActivity).getIntent().getStringExtra("extra_consent_notice_message")
            24 -> {
                val extras = (target as SurveyActivity).getIntent().extras
                // A missing or wrongly typed extra falls back to SurveyType.USER_GROUP.
                val surveyType = extras?.get("current_survey_type") as? SurveyType
                return surveyType ?: SurveyType.USER_GROUP
            }
            // 25: (dropped) unbuilt; a Balloon tooltip that AnniversaryFriendsActivity never builds, set up through R8-renamed builder calls whose real setters the code does not tell.
            // Defaults to true when the intent does not carry the flag.
            26 -> return (target as SmsAuthActivity).getIntent().getBooleanExtra("use_phone_number_hint", true)
            // 27: (dropped) unbuilt; producttab.ProductTabPagerAdapter exists in no version.
            28 -> {
                (target as ShortsPlayerActivity).finish()
                return Unit
            }
            // else (kind 29, DescriptionWebViewItemViewHolder's page-finished action) now stands in that holder's
            // ScalableWebViewClient lambda; nothing else builds this class with another kind.
            else -> return Unit
        }
    }
}
