/*
 * Renders the body of a notice bottom sheet: a drag handle on top, then a scrolling column with a
 * badge, a title, optional body text and an optional tappable image. Vertical drags on the handle
 * add to a raw offset. A critically damped spring animates that offset and applies it as the
 * sheet's translationY. When the drag is released, the sheet either calls onDismiss or springs
 * back to rest, based on its last measured height. The nested scroll interop connection lets the
 * scrolling content cooperate with a View-based scrolling parent.
 */
package kr.zalnobex.me.idus.presentation.artist.main.notice

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.promo.Badge
import image.Image
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeColorScheme
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeType
import modifier.appClickable
import theme.AppColors

@Composable
fun CyreNixBottomSheetContent(
    badgeLabel: String,
    title: String,
    content: String,
    imageUrl: String,
    onImageClick: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    val colors = AppColors.current
    val scrollState = rememberScrollState()

    // Drag to dismiss 처리
    val offset = remember { mutableFloatStateOf(0f) }
    // Last measured sheet height in pixels; it stays 0 until the first layout, so a release with
    // any positive offset before measurement counts as past the threshold.
    val sheetHeight = remember { mutableFloatStateOf(0f) }
    // A damping ratio of 1 means no overshoot, so when offset is set back to 0 the sheet slides
    // home instead of jumping or bouncing.
    val animatedOffset by animateFloatAsState(
        targetValue = offset.floatValue,
        animationSpec = spring(dampingRatio = 1f, stiffness = 1500f),
    )

    // onSizeChanged reports the layout size, which graphicsLayer's translation does not change, so
    // the dismiss threshold stays fixed while the sheet is dragged.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { sheetHeight.floatValue = it.height.toFloat() }
            .graphicsLayer { translationY = animatedOffset }
            .nestedScroll(rememberNestedScrollInteropConnection())
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Color.White),
    ) {
        // Each delta is in pixels and positive downward; nothing clamps it, so an upward drag
        // makes offset negative and lifts the sheet until release resets it.
        val draggableState = rememberDraggableState { delta ->
            offset.floatValue += delta
        }

        // 드래그 핸들
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .clickable { onDismiss?.invoke() }
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Vertical,
                    onDragStopped = {
                        if (offset.floatValue > sheetHeight.floatValue / 2) {
                            // Example: on a 600 px sheet, releasing after a 301 px downward drag
                            // lands here; offset is left as is.
                            onDismiss?.invoke()
                        } else {
                            // Releasing at or below half the height, for example 300 px of 600,
                            // returns the offset to 0, and the spring animates the sheet back.
                            offset.floatValue = 0f
                        }
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The visible pill of the handle; the surrounding 32 dp box is the actual touch target
            // for taps and drags.
            Box(
                modifier = Modifier
                    .width(32.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(R.color.gray_d9)),
            )
        }

        // weight(1f, fill = false) lets this column shrink when the sheet is height-limited,
        // keeping the handle on screen, while otherwise taking only its natural height;
        // verticalScroll makes any overflow reachable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // 라벨 뱃지
            Badge(
                text = badgeLabel,
                type = BadgeType.Round,
                size = BadgeSize.XLarge,
                colorScheme = BadgeColorScheme.Orange500,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 공지 제목
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.gray_333),
                textAlign = TextAlign.Center,
                style = colors.titleStyle,
            )

            // The body text and its spacer appear only for non-empty content, so an empty string
            // leaves no gap between the title and what follows.
            if (content.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))

                // 공지 내용
                Text(
                    text = content,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.gray_333),
                    textAlign = TextAlign.Start,
                    style = colors.bodyStyle,
                )
            }

            // 공지 이미지
            if (imageUrl.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))

                // The image spans the full width, and a tap on it is forwarded to onImageClick.
                Image(
                    url = imageUrl,
                    modifier = Modifier.fillMaxWidth().appClickable { onImageClick() },
                )
            }

            // Always added, so the last visible item keeps 16 dp of space above the sheet's bottom
            // edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
