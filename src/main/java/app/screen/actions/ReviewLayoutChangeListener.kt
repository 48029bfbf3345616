/*
 * Checks a review item's position on its next layout and, if the item sits at least half inside
 * the activity's root bounds, reports DetailState.Idle to the review's event notifier.
 */
package app.screen.actions

import android.view.View
import app.binding2.ReviewItemBinding
import app.detail.event.DetailState
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity

class ReviewLayoutChangeListener(
    val binding: ReviewItemBinding,
    val activity: ReviewListActivity
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes the visibility check run only on the first layout change after
        // registration.
        v.removeOnLayoutChangeListener(this)

        // Notify once the item is at least half visible inside the activity's root view
        if (binding.root.isMostlyVisible(0.5f, 0.5f, activity.binding.root.getBoundsInWindow())) {
            binding.review?.eventNotifier?.onEntityRemoved(DetailState.Idle)
        }
    }
}
