/*
 * Shows a round button that grows to nearly full screen width after a delay, reveals its content
 * and then shrinks back. Width and height follow isExpanded through 500 ms tweens. The content
 * flag turns on 300 ms after the expansion and turns off before the collapse. One launched effect
 * drives the sequence and records it in saveable state, so recreation does not replay it.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay

@Composable
internal fun ExpandingGiftSuggestionButton(
    enabled: Boolean,
    showDelay: Long = 3_000L,
    hideDelay: Long = 3_000L,
    onExpand: () -> Unit = {},
    onClick: () -> Unit,
) {

    val context = LocalContext.current

    // Kept with plain remember, so this flag and the next one reset to collapsed when the
    // composition is recreated.
    val isExpanded = remember { mutableStateOf(value = false) }

    val isContentVisible = remember { mutableStateOf(value = false) }

    // Saved across recreation, for example after rotation, so the expansion runs at most once.
    val isAnimating = rememberSaveable { mutableStateOf(value = false) }

    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

    // The expanded width leaves 16dp on each side, e.g. a 360dp screen gives 328dp; when collapsed
    // the button is 44dp.
    val animatedWidth by animateDpAsState(
        targetValue = if (isExpanded.value) (screenWidth - 32).dp else 44.dp,
        animationSpec = tween(durationMillis = 500),
        label = "animated width"
    )

    val animatedHeight by animateDpAsState(
        targetValue = if (isExpanded.value) 56.dp else 44.dp,
        animationSpec = tween(durationMillis = 500),
        label = "animated height"
    )

    val shape = RoundedCornerShape(percent = 1000)

    // Expands once after showDelay, reveals the content, then collapses after hideDelay
    LaunchedEffect(Unit) {
        // enabled is checked only when the effect starts; because the key is Unit, later changes
        // neither start nor stop it.
        if (isAnimating.value || !enabled) return@LaunchedEffect

        delay(showDelay)
        isExpanded.value = true
        isAnimating.value = true
        onExpand()

        // Waits through part of the 500 ms grow before showing the content, so the content does
        // not appear inside the narrow button.
        delay(300L)
        isContentVisible.value = true
        delay(hideDelay)
        isContentVisible.value = false
        isExpanded.value = false
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 16.dp)
                .width(animatedWidth)
                .height(animatedHeight),
            shape = shape,
            // Shrunk Color.copy(alpha) over a Color constant: white, under the content's gray_333 text.
            color = when {
                isExpanded.value -> Color.White.copy(alpha = 0.95f)
                else -> Color.White
            },
        ) { DetailContentLambda(isExpanded, isContentVisible, context) }
    }
}
