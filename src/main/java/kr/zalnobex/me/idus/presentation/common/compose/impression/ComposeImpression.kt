package kr.zalnobex.me.idus.presentation.common.compose.impression

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import kr.zalnobex.me.idus.presentation.common.compose.rememberLifeCycle
import tracking.Trackable

/**
 * Draws the impression overlay of [trackable] over the content composed before it in the same box.
 */
@Composable
fun ComposeImpression(trackable: Trackable) {
    OverlayWithVisibilityDetection(trackable)
}

/**
 * Transparent full-size overlay that reports the trackable's visibility, gated on the lifecycle
 * being resumed.
 */
@Composable
internal fun OverlayWithVisibilityDetection(trackable: Trackable) {
    val resumedState = rememberLifeCycle(Lifecycle.Event.ON_RESUME)
    // Keyed on the resume state; the effect body itself does nothing.
    LaunchedEffect(resumedState.value) {}
    // Keying on the State object, not its value, keeps one callback across resumes; it reads
    // resumedState.value when called, so visibility reports false unless the owner last resumed.
    val callback = remember(trackable, resumedState) {
        { isVisible: Boolean ->
            trackable.onVisibilityChanged(isVisible && resumedState.value)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .detectVisibility(
                parentBoundView = trackable.parentBoundView(),
                onVisibilityChanged = callback
            )
    )
}
