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
            // 0: not handled; nothing builds it (a cart product removal).
            // 1: not handled; nothing builds it (a detail overlay toggle).
            // 2: not handled; nothing builds it (a coupon alert).
            // 3: not handled; nothing builds it (a screen controller).
            // 4: not handled; nothing builds it (PointActivity's load-more listener).
            5 -> {
                val lifecycle = ((target as OrderListLogService).lifecycleOwner as LifecycleOwner).lifecycle
                val builder = LogContext.Builder()
                builder.page(PageName.order_list)
                builder.section = Section.ad_order_based_recommend
                val logContext = builder.setEventName(EventName.IMPRESSION).build()
                return ImpressionLogger(lifecycle, logContext)
            }
            // 6: not handled; nothing builds it (a cart select-all click log).
            // 7: not handled: compose animation-core's own coroutine-context lambda (shrunk e_2.h over a scope owner), merged in by R8.
            // A missing referrer extra gives an empty string, never null.
            8 -> return (target as BundleDiscountActivity).getIntent().getStringExtra("intent_key_referrer_page") ?: ""
            // 9: not handled; nothing builds it (an item list log service).
            10 -> {
                val activity = target as GiftCardRecommendationActivity
                return activity.checkoutTrackerFactory.create(activity)
            }
            // 11: not handled; nothing builds it (a MainFragment tab event).
            // 12: not handled: compose-foundation's clickable node click lambda (protected AbstractClickableNode.onClick), merged in by R8.
            // 13: not handled: compose-foundation's MagnifierNode update lambda (internal), merged in by R8.
            // 14: not handled: compose-foundation ScrollState's canScrollForward lambda (value < maxValue), merged in by R8.
            // 15: not handled; nothing builds it (an invalidator).
            // kinds 16 and 17: not handled: compose's own lambdas, merged in by R8 - 16 material3's AnchoredDraggableState
            // target-value lambda (internal), 17 ui-text MultiParagraphIntrinsics' maxIntrinsicWidth lazy (internal).
            // 18: not handled; nothing builds it (a product detail panel).
            // 19: not handled; nothing builds it (a base screen fragment).
            // A missing type extra gives an empty string, never null.
            20 -> return (target as AdRecommendationListActivity).getIntent().getStringExtra("adRecommendationType") ?: ""
            // 21: not handled; nothing builds it (an action handler).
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
            // 25: not handled; nothing builds it (an AnniversaryFriendsActivity Balloon tooltip).
            // Defaults to true when the intent does not carry the flag.
            26 -> return (target as SmsAuthActivity).getIntent().getBooleanExtra("use_phone_number_hint", true)
            // 27: not handled; nothing builds it (a product tab pager adapter).
            28 -> {
                (target as ShortsPlayerActivity).finish()
                return Unit
            }
            // Any other kind does nothing; DescriptionWebViewItemViewHolder's ScalableWebViewClient lambda runs its
            // page-finished action itself.
            else -> return Unit
        }
    }
}
