/*
 * Draws a circular stamp-board control in Compose. StampBoard passes its size, colours and
 * callback to StampBoardLayout and supplies the inner content. That content crossfades between a
 * spinning indicator when selected and an arrow indicator driven by callback.progress() otherwise.
 * StampBoardLayout sizes the box, groups it for accessibility traversal, attaches a measure block
 * built from the callback, selection, size, elevation and shape, and paints the background in the
 * shape.
 */
package ui.stamp

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.tokens.MotionSchemeKeyTokens
import androidx.compose.material3.value
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.token.Elevations

object StampBoardComponent {
    /**
     * CircleShape is a RoundedCornerShape with fully rounded corners, so it fits this declared
     * type.
     */
    val shape: RoundedCornerShape = CircleShape
    val defaultSize: Dp = 80.dp
    /**
     * Equals defaultSize, 80.dp, and is the default size for StampBoard.
     */
    val defaultHeight: Dp = defaultSize
    val defaultElevation: Dp = Elevations.indicator

    /**
     * The colour defaults are read from LocalColorScheme at composition, so they follow whatever
     * scheme is provided above this call.
     */
    @Composable
    fun StampBoard(
        callback: StampAction,
        selected: Boolean,
        modifier: Modifier,
        backgroundColor: Color = LocalColorScheme.current.G,
        color: Color = LocalColorScheme.current.s,
        size: Dp = defaultHeight
    ) {
        StampBoardLayout(
            callback = callback,
            selected = selected,
            modifier = modifier,
            size = size,
            backgroundColor = backgroundColor
        ) {
            // The transition is keyed on selected, and both branches can be drawn while it
            // crossfades.
            Crossfade(
                targetState = selected,
                animationSpec = MotionSchemeKeyTokens.DefaultEffects.value()
            ) { isSelected ->
                if (isSelected) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(spinnerSize),
                        color = color,
                        strokeWidth = indicatorStrokeWidth
                    )
                } else {
                    // Progress is passed as a lambda, so the indicator reads callback.progress()
                    // itself rather than this call reading it once.
                    ArrowProgressIndicator({ callback.progress() }, color)
                }
            }
        }
    }

    @Composable
    fun StampBoardLayout(
        callback: StampAction,
        selected: Boolean,
        modifier: Modifier,
        size: Dp,
        shape: Shape = StampBoardComponent.shape,
        backgroundColor: Color,
        elevation: Dp = defaultElevation,
        content: @Composable BoxScope.() -> Unit
    ) {
        // Modifier order matters: background comes after the layout modifier, so it paints within
        // the bounds the measure block produces.
        Box(
            modifier = modifier
                .size(boardSize)
                .semantics { isTraversalGroup = true }
                // The measure block is rebuilt only when one of its inputs changes.
                .layout(
                    remember(selected, callback, size, elevation, shape) {
                        // If a new callback or shape instance is passed on every recomposition,
                        // the remember keys change and the measure block is rebuilt each time.
                        StampBoardMeasure(callback, selected, size, elevation, shape)
                    }
                )
                .background(color = backgroundColor, shape = shape),
            contentAlignment = Alignment.Center,
            content = content
        )
    }
}
