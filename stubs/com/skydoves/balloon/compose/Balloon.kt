// Stand-in for the balloon-compose API (com.skydoves.balloon.compose, not served by the registry), built on
// the served balloon view library (com.skydoves.balloon 1.6.12): the Balloon composable and
// rememberBalloonBuilder.
package com.skydoves.balloon.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.skydoves.balloon.Balloon

/** A Balloon.Builder for the current context, configured once by [block] and kept across recompositions. */
@Composable
fun rememberBalloonBuilder(block: Balloon.Builder.() -> Unit): Balloon.Builder {
    val context = LocalContext.current
    return remember(context) { Balloon.Builder(context).apply(block) }
}

/**
 * Composes [content] in place and gives it the [BalloonWindow] of a view-library Balloon built from
 * [builder], whose layout is a compose view holding [balloonContent] (composed with the caller's
 * composition locals). The balloon is dismissed and its view released when this leaves the composition.
 */
@Composable
fun Balloon(
    builder: Balloon.Builder,
    balloonContent: @Composable () -> Unit,
    content: @Composable (BalloonWindow) -> Unit,
) {
    val hostView = LocalView.current
    val compositionContext = rememberCompositionContext()
    val currentBalloonContent = rememberUpdatedState(balloonContent)
    val balloonView = remember(hostView, builder) {
        BalloonComposeView(hostView, builder).apply {
            setParentCompositionContext(compositionContext)
            setBalloonContent { currentBalloonContent.value() }
        }
    }
    DisposableEffect(balloonView) {
        onDispose { balloonView.dispose() }
    }
    content(balloonView)
}
