/*
 * Reloads the feed event list of the given activity when called as a no-argument function: it
 * resets the view model's network status and then calls reload, in that order.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.event.view

import observable.ObservableUtils
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity

internal class HandleActionEventAction(private val activity: FeedEventListActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.apply {
            ObservableUtils.reset(loadingStates.networkStatus)
            reload()
        }
    }
}
