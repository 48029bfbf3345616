package app.popup

import androidx.compose.ui.window.PopupLayout

/**
 * Default setter that leaves the PopupLayout untouched; ExclusionRectSetterApi29 extends it.
 */
internal open class NoOpExclusionRectSetter : ExclusionRectSetter {
    override fun PopupLayout.apply(width: Int, height: Int) {}
}
