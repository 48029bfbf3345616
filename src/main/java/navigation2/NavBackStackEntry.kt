/*
 * Wraps a NavEntry and drives its lifecycle registry and saved state. On its first call,
 * updateState attaches the saved-state controller, enables saved state handles when a view model
 * store owner exists, and restores the saved bundle. Every call then sets the lifecycle to the
 * lower of maxState and currentState.
 */
package navigation2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.ViewModelStore
import app.callbacks.ConstantSupplier
import controller.SavedStateController
import app.dispatch.CaseDispatchFunction
import app.ui.common.ResultIdentityFunction
import navigation.EntryStateHolder
import navigation.NavDestination
import navigation.NavEntry
import app.savedstate.SavedStateRestarter

class NavBackStackEntry(val backStackEntry: NavEntry) {

    fun copyArguments(): Bundle? {
        // Returns a new Bundle holding a shallow copy of the arguments, so changes to the copy
        // leave the entry's own arguments untouched. Null arguments give null.
        val args = arguments ?: return null
        return bundleOf().apply {
            putAll(args)
        }
    }

    fun updateState() {
        // isAttached makes attach, enabling the handles, and restore run once per instance, in
        // that order.
        if (!isAttached) {
            savedStateController.attach()
            isAttached = true
            if (storeOwner != null) {
                backStackEntry.enableSavedStateHandles()
            }
            savedStateController.restore(savedState)
        }
        // The lifecycle never goes above the lower of both states
        if (maxState.ordinal < currentState.ordinal) {
            // For example, maxState CREATED with currentState RESUMED gives CREATED, and maxState
            // RESUMED with currentState STARTED gives STARTED.
            lifecycleRegistry.setCurrentState(maxState)
        } else {
            lifecycleRegistry.setCurrentState(currentState)
        }
    }


    var isAttached: Boolean = false

    val destination: NavDestination = backStackEntry.destination
    val arguments: Bundle? = backStackEntry.arguments
    /**
     * Starts from the wrapped entry's value but is a separate field, so later assignments here do
     * not change backStackEntry.
     */
    var maxState: Lifecycle.State = backStackEntry.maxState

    override fun toString(): String {
        // Uses NavEntry's simple name, not this class's name.
        val NavBackStackEntryClassName = NavEntry::class.simpleName
        return "$NavBackStackEntryClassName($routeId) destination=$destination"
    }

    val storeOwner: EntryStateHolder? = backStackEntry.viewModelStoreOwner
    val routeId: String = backStackEntry.id

    val savedState: Bundle? = backStackEntry.savedState
    val savedStateController: SavedStateController = SavedStateController(
        SavedStateRestarter(
            backStackEntry,
            CaseDispatchFunction(6, backStackEntry)
        )
    )
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(backStackEntry)

    var currentState: Lifecycle.State = Lifecycle.State.INITIALIZED

    /**
     * The value is read at construction, so the supplier runs right away instead of on first use.
     */
    val viewModelStore: ViewModelStore = lazy(ConstantSupplier(7)).value
    /**
     * Kept as a Lazy, so the function runs only on the first access to value.
     */
    val defaultFactory: Lazy<Any> = lazy(ResultIdentityFunction(6))

    class SavedStateViewModel(
        val handle: SavedStateHandle
    ) : ViewModel()
}
