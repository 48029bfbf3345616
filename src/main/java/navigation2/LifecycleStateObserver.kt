/*
 * Follows the host's lifecycle events and records each event's target state on the controller.
 * Once a graph is set, it caps the max state of every back stack entry at that target and
 * refreshes the entry.
 */
package navigation2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(navController: NavController) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val targetState = event.targetState
        navController.hostLifecycleState = targetState
        if (navController.navGraph == null) {
            return
        }
        // Loops over a snapshot of backQueue made by toList, not over the live queue.
        for (navBackStackEntry in navController.backQueue.toList()) {
            val entryImpl = navBackStackEntry.impl
            entryImpl.backStackEntry.maxState = event.targetState
            entryImpl.maxState = event.targetState
            entryImpl.updateState()
        }
    }


    val navController: NavController = navController
}
