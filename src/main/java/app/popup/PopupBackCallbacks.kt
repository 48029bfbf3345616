/*
 * Registers and unregisters a popup's back callback on the dispatcher found from the PopupLayout,
 * at overlay priority so it is consulted ahead of normal-priority callbacks.
 */
package app.popup

import android.window.OnBackInvokedDispatcher
import androidx.compose.ui.window.PopupLayout

object PopupBackCallbacks {

    @JvmStatic
    fun PopupLayout.registerBackCallback(callback: PopupBackCallback) {
        // Both methods act only when a_2.t(callback) returns true, and do nothing when no
        // dispatcher is found.
        if (androidx.camera.extensions.internal.sessionprocessor.a_2.t(callback)) {
            this.findOnBackInvokedDispatcher()
                ?.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback)
        }
    }

    @JvmStatic
    fun PopupLayout.unregisterBackCallback(callback: PopupBackCallback) {
        if (androidx.camera.extensions.internal.sessionprocessor.a_2.t(callback)) {
            this.findOnBackInvokedDispatcher()?.unregisterOnBackInvokedCallback(callback)
        }
    }
}
