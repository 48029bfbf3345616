package kr.zalnobex.me.idus.presentation.common.compose.impression

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import lifecycle.json.ItemSource
import tracking.Trackable

/**
 * Draws the impression overlay of [item] over the content composed before it in the same box:
 * the item is measured against the view tagged with its impressionKey, and its release() is called
 * each time it becomes visible while the screen is resumed.
 */
@Composable
fun ComposeImpressionWrapper(item: ItemSource) {
    val trackable = remember(item) { ItemSourceTrackable(item) }
    OverlayWithVisibilityDetection(trackable)
}

/** Reports an [ItemSource] once per turn from hidden to visible. */
private class ItemSourceTrackable(private val item: ItemSource) : Trackable {
    private var visible = false

    override fun parentBoundView(): String = item.impressionKey

    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible && !visible) item.release()
        visible = isVisible
    }
}
