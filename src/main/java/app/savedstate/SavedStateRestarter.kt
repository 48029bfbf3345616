/*
 * Keeps saved-state bookkeeping for a SavedStateOwner and hooks a RestoreObserver into the owner's
 * lifecycle. attach must be called once, while the owner's lifecycle is still INITIALIZED. It
 * invokes the callback before registering the observer and only then marks itself attached.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.dispatch.CaseDispatchFunction
import app.common.util.AppHelper
import savedstate.SavedStateOwner

class SavedStateRestarter(
    val owner: SavedStateOwner,
    val callback: CaseDispatchFunction
) {
    val registry = AppHelper()
    val components = LinkedHashMap<Any, Any>()
    var attached: Boolean = false
    var savedState: Bundle? = null
    var restored: Boolean = false
    var allowRestore = true

    fun attach() {
        val lifecycle = owner.lifecycle
        // Attaching after the owner has moved past INITIALIZED is rejected with
        // IllegalStateException.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        // A second call made while still INITIALIZED is caught here, also with
        // IllegalStateException.
        check(!attached) { "SavedStateRegistry was already attached." }

        callback.invoke()
        
        lifecycle.addObserver(RestoreObserver(this))
        // Set last, so if the callback or addObserver throws, attached stays false.
        attached = true
    }
}
