package app.navigation.activity

import android.view.View
import app.text.contextmenu.TextContextMenuSession
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity

/**
 * The value of kind picks which object target must be; a mismatch throws ClassCastException on
 * invoke.
 */
class ActivityLazyProvider(
    val kind: Int,
    val target: Any,
) : () -> Any? {

    /**
     * Each branch builds its value only when invoked, so the activity's fields are read after it
     * has been set up.
     */
    override fun invoke(): Any? = when (kind) {
        // 0: not handled: nothing builds this kind (FeedEventListActivity's toast presenter lazy).
        // 1: not handled: nothing builds this kind (AddressSearchActivity's log service lazy, from the route extra).
        // This closes the session for its side effect and returns Unit.
        2 -> {
            (target as TextContextMenuSession).close()
        }

        // 3: not handled: nothing builds this kind (GiftRecommendActivity's product view model lazy for the query extra).
        // 4: not handled: IntroActivity builds its log-service lazy itself (analyticsLazy).

        // 5: not handled: nothing builds this kind (TelriRoActivity's args lazy for the articleId_id extra).
        6 -> {
            val view = target as View
            val context = view.context
            // This uses the view's own context rather than an activity, so the view must already
            // be attached to one.
            DimensionUtils.dpToPx(context, 3)
        }

        // 21: the event feed page's log service (FeedEventListActivity.eventArgs, its only builder).
        21 -> {
            val activity = target as FeedEventListActivity
            activity.argsFactory.create(activity, PageName.event_feed)
        }

        // An unknown kind is rejected (nothing builds the default kind, PrilaRenActivity's order_number extra lazy).
        else -> throw IllegalArgumentException("ActivityLazyProvider kind $kind")
    }
}
