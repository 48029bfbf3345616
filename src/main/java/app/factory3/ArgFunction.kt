/*
 * Packs many small no-argument actions into one Function0, where an integer code picks the action
 * and a single held object is cast to whatever type that action needs. Most codes read an intent
 * extra or fragment argument. Some build helper objects through factories held by the target, and
 * a few post an event or finish an activity and then yield Unit. Any code without its own branch,
 * including negative or unlisted values, falls through to the shipping-address branch.
 */
package app.factory3

import analytics.KinesisEvent
import androidx.compose.foundation.text.TextLinkScope
import app.debug.filter.FilterState
import app.favorite.artists.FavoriteArtistsViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.review.view.WrittenReviewListFragment
import app.sale.event.SaleEvent
import app.sale.handler.PersonalSaleProductItemViewModel
import app.survey.ui2.SurveyUserGroupFragment
import app.event3.EntityEventListener
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import savedstate.StateHolder
import app.model.ToastPresenter

/** Runs one of several actions bound to [target], selected by [kind]. */
class ArgFunction(val kind: Int, val target: Any) :
    Function0<Any?> {
    /**
     * Nothing is cached, so each call repeats the cast and the lookup. A target whose type does
     * not match its code throws ClassCastException only at call time, not at construction.
     */
    override fun invoke(): Any? = when (kind) {
        // kind 0 (no branch; nothing builds it): an app.coupon2.ViewModelHolder.
        1 -> (target as CalleRelActivity).intent.getStringExtra("key_target_id")
        // Yields null when the extra is absent, unlike codes 7 and 10, which substitute an empty
        // string.
        2 -> (target as TrendKeywordActivity).intent.getStringExtra("intent_key_title")
        3 -> {
            (target as PaymentWebActivity).finish()
            // Unit stands as the branch value, so a caller expecting Any? receives Unit for this
            // side-effect-only action.
            Unit
        }
        // kind 4 (no branch; nothing builds it): WritableReviewFragment's listener (its scroll listener is private).
        5 -> {
            val activity = target as ShareSnsActivity
            // The activity is passed to its own factory, so the object built here belongs to that
            // activity instance.
            activity.dependencyFactory.create(activity)
        }
        // Reads the holder's state at call time, not when this object was built.
        6 -> (target as StateHolder).state
        7 -> (target as AccountRecoveryActivity).intent.getStringExtra("UserPhoneNumber") ?: ""
        8 -> {
            val scope = target as TextLinkScope
            val targetRequired = scope.text
            val textLayoutResult = scope.textLayoutResult
            // True only when the scope's text equals the text of its latest layout input; if
            // textLayoutResult is null, the right side becomes null and a non-null scope text
            // compares false.
            targetRequired == textLayoutResult?.layoutInput?.text
        }
        // kind 9 (no branch; nothing builds it): ReviewWriteActivity's log service (the activity's own logService lazy
        // builds it).
        10 -> (target as FilterActivity).intent.getStringExtra("query_string") ?: ""
        11 -> {
            val activity = target as WebViewClientActivity
            ToastPresenter(activity, activity)
        }
        12 -> {
            val personalSaleProductItemViewModel = target as PersonalSaleProductItemViewModel
            val eventNotifier = personalSaleProductItemViewModel.eventNotifier
            val personalSaleProductUuid = personalSaleProductItemViewModel.productUuid
            val isFavorite = personalSaleProductItemViewModel.isFavorite
            val position = personalSaleProductItemViewModel.position
            val unitPosition = personalSaleProductItemViewModel.unitPosition
            val logProperty = personalSaleProductItemViewModel.logProperty
            val interestType = personalSaleProductItemViewModel.interestType

            // The event copies the view model's fields as they stand at call time, so a later
            // change to isFavorite or position is only reported by another invoke.
            val personalSaleFavorite = SaleEvent.PersonalSaleFavorite(personalSaleProductUuid,
                isFavorite,
                position,
                unitPosition,
                logProperty,
                interestType)

            // The event goes to the view model's own notifier, and the branch then yields Unit.
            eventNotifier.onEntityUpdated(personalSaleFavorite)
            Unit
        }
        13 -> {
            val fragment = target as SurveyUserGroupFragment
            // viewLifecycleOwner is only available while the fragment has a view, so calling this
            // before the view is created or after it is destroyed throws IllegalStateException.
            fragment.parentViewModelFactory.create(fragment.viewLifecycleOwner)
        }
        // The safe call lets a null intent yield null instead of throwing.
        14 -> (target as RecommendationListActivity).intent?.getStringExtra("is_survey")
        15 -> {
            val lifecycle = (target as FavoriteArtistsViewModel).owner.lifecycle
            val builder = KinesisEvent.Builder()
            builder.setPageName(PageName.favorite_artists)
            builder.setEventName(EventName.IMPRESSION)
            val kinesis = builder.build()
            // Builds a fresh impression event for the favorite artists page on each call, so each
            // invoke returns a new tracker bound to the owner's lifecycle.
            RecyclerImpressionTracker(lifecycle, kinesis)
        }
        16 -> {
            val type = (target as BrireToActivity).intent.extras
                ?.getSerializable("gift_point_type") as? BrireToType
            // Falls back to tab 0 when the extras, the key, or a value of the right type is
            // missing; for example, a stored String fails the safe cast and yields 0.
            type?.tabIndex ?: 0
        }
        17 -> (target as CommentListActivity).intent.getStringExtra("KEY_ARTIST_UUID")
        // Posts the Loading filter state to the listener and yields Unit.
        18 -> {
            (target as EntityEventListener).onEntityUpdated(FilterState.Loading)
            Unit
        }
        // A missing list extra becomes an empty list, so callers can iterate without a null check.
        19 -> (target as OrderCancelRequestActivity).intent
            .getStringArrayListExtra("KEY_ORDER_ITEM_UUID_LIST") ?: emptyList<String>()
        20 -> {
            val fragment = target as WrittenReviewListFragment
            // The fragment is handed to its own adapter factory, so the adapter is built for this
            // fragment instance.
            fragment.adapterFactory.create(fragment)
        }
        // kinds 21, 22 (no branch; nothing builds them): an app.search.SearchEventSource and an app.indicator.DotPageChangeListener.
        // kind 23 (no branch; nothing builds it): Balloon builder calls under shrunk names (e, n, K).
        24 -> {
            (target as TelriRoActivity).getColor(R.color.transparent)
        }
        // kind 25 (no branch; nothing builds it): the gift order state dialog's binding; OrderStateDialog binds its own layout.
        // A missing arguments bundle or key yields an empty string rather than null.
        26 -> {
            (target as TransformEmailTypeFragment).arguments
                ?.getString("bundle_key_user_login_type")
                .orEmpty()
        }
        else -> (target as ShippingAddressListActivity).intent.getStringExtra("pre_selected_address_id")
    }
}
