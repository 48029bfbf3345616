package app.ui.dispatch

import android.content.Context
import androidx.lifecycle.Observer
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import event.UiEvent
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import surveyevent.SurveyParentEvent
import app.survey.ui2.SurveyUserGroupFragment
import app.util3.ConsumableEvent

/**
 * Observer shared by several screens; [type] selects which screen [owner] is and how its events are handled.
 */
class TypedObserver(val type: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Every branch returns silently when the LiveData value is null or the event was
                // already handled, so each event is acted on at most once.
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                // The casts here and in the other branches throw ClassCastException if owner or
                // content does not match the screen that type selects.
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(owner as CouponActivity, event)
            }
            1 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                // Takes the content and marks it handled.
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val event = content as UiEvent
                val surveyUserGroupFragment = owner as SurveyUserGroupFragment
                if (event is SurveyParentEvent.MovePrevious) {
                    surveyUserGroupFragment.navigate(MoveType.PREVIOUS)
                } else if (event is SurveyParentEvent.MoveNext) {
                    surveyUserGroupFragment.navigate(MoveType.NEXT)
                }
            }
            // Kind 2 (RecommendationListActivity's list states): not handled; nothing builds it.
            // Kind 3 (BrireToActivity's states): not handled; nothing builds it.
            // Kind 4 (ArtistProductFragment's search and filter events): not handled; nothing builds it.
            5 -> {
                val consumableEvent = value as ConsumableEvent<*>? ?: return
                val content = consumableEvent.getContentIfNotHandled() ?: return
                val event = content as ArtistFollowAction
                ErrorDialogs.showError(owner as Context, event)
            }
            // kind 6: handled by OrderCancelRequestActivity.handleActionEvent
            // Kind 7 (GiftRecommendActivity's states): not handled; nothing builds it.
            // Kind 8 (a magazine state): not handled; nothing builds it.
            // Kind 9 (an order total's show-receipt click): not handled; nothing builds it.
            // The default case (TransformEmailTypeFragment's events): not handled; nothing builds it.
        }
    }
}
