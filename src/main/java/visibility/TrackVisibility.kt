package visibility

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Reports whether at least [thresholdPercent] percent of this element's area lies inside the
 * window. [onVisibilityChanged] runs on the first layout and then only when the answer changes;
 * a detached or empty element counts as not visible.
 */
fun Modifier.trackVisibility(
    thresholdPercent: Float,
    onVisibilityChanged: (Boolean) -> Unit,
): Modifier = composed {
    val currentCallback = rememberUpdatedState(onVisibilityChanged)
    val lastVisible = remember { mutableStateOf<Boolean?>(null) }
    onGloballyPositioned { coordinates ->
        val width = coordinates.size.width
        val height = coordinates.size.height
        val visible = if (!coordinates.isAttached || width == 0 || height == 0) {
            false
        } else {
            // boundsInWindow is already clipped by the parents and the window, so its area is
            // the part of the element that can be seen.
            val bounds = coordinates.boundsInWindow()
            val visibleArea = bounds.width * bounds.height
            visibleArea * 100f / (width.toFloat() * height.toFloat()) >= thresholdPercent
        }
        if (lastVisible.value != visible) {
            lastVisible.value = visible
            currentCallback.value(visible)
        }
    }
}
