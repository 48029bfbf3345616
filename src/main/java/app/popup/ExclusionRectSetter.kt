package app.popup

import androidx.compose.ui.window.PopupLayout

/**
 * Contract for applying a width-by-height gesture exclusion to a PopupLayout receiver.
 */
internal interface ExclusionRectSetter {
    fun PopupLayout.apply(width: Int, height: Int)
}
