/*
 * Scrolls the content to the measured offset of the requested section, then reports the request as
 * handled.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kr.zalnobex.me.idus.presentation.lantevik.apply.model.ScrollTarget

internal suspend fun ScrollToTarget(
    target: ScrollTarget,
    scrollState: ScrollState,
    identityVerificationOffset: MutableIntState,
    followArtistOffset: MutableIntState,
    onScrollTargetHandled: () -> Unit
) {
    val offsetY = when (target) {
        ScrollTarget.IDENTITY_VERIFICATION -> identityVerificationOffset.intValue
        ScrollTarget.FOLLOW_ARTIST -> followArtistOffset.intValue
    }
    // With an 800 px viewport, offset 1200 scrolls to 800, while offset 300 gives -100, which is
    // clamped to 0.
    if (offsetY > 0) {
        // Centre the target section within the viewport.
        scrollState.animateScrollTo(
            (offsetY - scrollState.viewportSize / 2).coerceAtLeast(0),
        )
    }
    // Runs even when nothing was scrolled, so an unmeasured target is dropped rather than retried.
    onScrollTargetHandled()
}
