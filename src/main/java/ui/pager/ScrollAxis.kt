package ui.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerLayoutInfo as SnapLayoutInfo

/**
 * Returns the viewport size of [layoutInfo] along the given [orientation] axis.
 */
internal fun getPositionOnAxis(layoutInfo: SnapLayoutInfo, orientation: Orientation) =
    if (orientation == Orientation.Vertical) {
        // Any orientation other than Vertical reads the width.
        layoutInfo.viewportSize.height
    } else {
        layoutInfo.viewportSize.width
    }
