package kr.zalnobex.me.idus.presentation.common.compose

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import impression.PositionChangedCallback

/**
 * After each layout pass, reports through [onVisibilityChanged] whether at least [threshold]
 * percent of this element's width and height are visible on screen in the hosting view.
 */
fun Modifier.onVisibilityChanged(threshold: Float, onVisibilityChanged: (Boolean) -> Unit): Modifier = composed {
    val view = LocalView.current
    val callback = remember(view, threshold, onVisibilityChanged) {
        PositionChangedCallback(view, threshold, onVisibilityChanged)
    }
    onGloballyPositioned(callback)
}
