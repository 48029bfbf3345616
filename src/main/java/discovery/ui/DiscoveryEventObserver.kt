/*
 * Turns discovery view events into changes on the owning fragment, skipping null events and those
 * for which getContentIfNotHandled gives nothing. Loaded replaces the tabs and shows the default
 * tab, and TabSelected shows the chosen tab. Idle expands the app bar, while Hidden and Refreshing
 * each post a task to the tab list with a 200 ms delay.
 */
package discovery.ui

import androidx.lifecycle.Observer
import app.dispatch2.ActionRunnable
import app.util3.ConsumableEvent
import base.BaseFragment
import discovery.DiscoveryState
import state.BaseState
import androidx.activity.j as DeferredTask

class DiscoveryEventObserver(
    private val owner: BaseFragment
) : Observer<ConsumableEvent<*>?> {

    override fun onChanged(value: ConsumableEvent<*>?) {
        val data = value?.getContentIfNotHandled() ?: return
        // The owner must be a DiscoveryFragment, because any other fragment throws
        // ClassCastException here.
        val fragment = owner as DiscoveryFragment
        val tabAdapter = fragment.tabAdapter
        when (data) {
            is DiscoveryState.Loaded -> {
                tabAdapter.clearItems()
                tabAdapter.addItems(data.tabs)
                fragment.showTab(data.defaultTab)
            }
            is DiscoveryState.TabSelected -> {
                fragment.showTab(data.selectedTab)
            }
            is DiscoveryState.Hidden -> {
                fragment.binding.recyclerView.postDelayed(ActionRunnable(17, fragment), 200L)
            }
            is DiscoveryState.Refreshing -> {
                fragment.binding.recyclerView.postDelayed(DeferredTask(11, fragment), 200L)
            }
            is DiscoveryState.Idle -> {
                fragment.binding.appBar.setExpanded(true)
            }
        }
    }
}
