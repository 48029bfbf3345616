/*
 * Tears down a popup when its effect is disposed: it calls e(), clears the view tree owner, then
 * removes the layout at once via removeViewImmediate on o.
 */
package app.popup

import androidx.compose.ui.window.PopupLayout
import androidx.compose.runtime.DisposableEffectResult
import helpers.AddressMapper

class PopupDisposable(val popupLayout: PopupLayout) : DisposableEffectResult {
    override fun dispose() {
        popupLayout.e()
        AddressMapper.setViewTreeOwner(popupLayout, null)
        popupLayout.o.removeViewImmediate(popupLayout)
    }
}
