package kr.zalnobex.me.idus.presentation.common.compose.impression

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import impression.ImpressionVisibilityModifier

/**
 * Reports through [onVisibilityChanged] whether at least [threshold] percent of the width and of
 * the height of this element are shown inside the view tagged [parentBoundView].
 */
fun Modifier.detectVisibility(
    parentBoundView: String,
    onVisibilityChanged: (Boolean) -> Unit,
    mode: VisibilityDetectionMode = VisibilityDetectionMode.Handler,
    threshold: Float = 50f
): Modifier = composed {
    ImpressionVisibilityModifier(mode, parentBoundView, threshold, onVisibilityChanged).invoke(this)
}
