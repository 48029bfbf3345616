/*
 * Draws the recommended-video carousel with Jetpack Compose. RecommendPager builds a horizontal
 * pager over the section's items. Each page stacks RecommendItem, a video player above a two-line
 * title, and an impression wrapper for the same item. One PlaybackController passes down unchanged
 * from the pager to every video player, so all pages in a carousel use the same controller.
 */
package ui.home.recommend

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media3.VideoItemViewModel
import app.player.PlaybackController
import kr.zalnobex.me.idus.common.widget.videoplayer.ui.VideoPlayerComponent
import kr.zalnobex.me.idus.presentation.common.compose.impression.ComposeImpressionWrapper
import theme.AppColors
import theme.ButtonThemeKey
import typography.AppTypography

/**
 * Fills whatever size the caller's modifier allows; RecommendItem gives it full width and a fixed
 * height.
 */
@Composable
internal fun RecommendVideoItem(
    viewModel: VideoItemViewModel,
    playbackController: PlaybackController,
    modifier: Modifier,
) {
    // Clips the box to 8dp rounded corners, then paints black behind the player, so the black
    // shows inside those corners.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The player id comes from the view model's id, the same value RecommendItem keys on, and
        // playback goes through the shared controller.
        VideoPlayerComponent(
            playerId = viewModel.id,
            videoUri = viewModel.videoUrl,
            modifier = Modifier.fillMaxSize(),
            resizeMode = 1,
            thumbnailUri = viewModel.thumbnailUrl,
            videoController = playbackController,
        )
    }
}

@Composable
internal fun RecommendTitle(modifier: Modifier, text: String) {
    // Reads the current value of the theme composition local; only its body style is used, with
    // the text colour forced to black.
    var colors: AppColors = ButtonThemeKey.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // With minLines and maxLines both 2, a one-line title still takes two lines of height, and
        // longer titles end in an ellipsis, so every card keeps the same height.
        Text(
            text = text,
            style = AppTypography.resolve(colors.bodyStyle.copy(color = Color.Black)),
            minLines = 2,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
internal fun RecommendItem(
    item: HomeRecommendVideoItemViewModel,
    playbackController: PlaybackController,
    modifier: Modifier = Modifier,
) {
    val viewModel = item.videoItemViewModel
    // Keying on the video id ties remembered state and the player's composition to that video, not
    // to the page slot.
    key(viewModel.id) {
        // The video area is 240dp tall at full card width; the 160dp page width sets the card
        // width.
        val imHeight: Int = 240
        val baseModifier = Modifier.fillMaxSize().background(Color.White, RectangleShape)
        val clickableModifier = baseModifier.clickable(
            onClick = remember(item, viewModel) {
                {
                    // Todo : click
                }
            },
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = clickableModifier,
        ) {
            RecommendVideoItem(
                viewModel = viewModel,
                playbackController = playbackController,
                modifier = Modifier.fillMaxWidth(1f).height(imHeight.dp),
            )
            RecommendTitle(Modifier.padding(top = 6.dp, bottom = 12.dp), viewModel.title)
        }
    }
}

@Composable
internal fun RecommendPager(
    controller: PlaybackController,
    itemViewModels: List<HomeRecommendVideoItemViewModel>,
    modifier: Modifier = Modifier,
) {
    // The page count comes from a lambda that reads the list size, so the pager picks up the
    // current count.
    val pagerState = rememberPagerState(pageCount = { itemViewModels.size })

    // Pages are a fixed 160dp wide with 8dp gaps. beyondViewportPageCount = 2 keeps two pages past
    // the visible ones composed on each side.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),

        contentPadding = PaddingValues(horizontal = 12.dp), // 앞/뒤 패딩
        pageSize = PageSize.Fixed(160.dp), // 시각적 한번에 보이는 개수 설정
        beyondViewportPageCount = 2,
        pageSpacing = 8.dp,
    ) { page ->
        val item = itemViewModels[page]

        // Both children sit at the top start of the box, so the impression wrapper overlays the
        // item's area.
        Box(
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            RecommendItem(item = item, playbackController = controller)
            ComposeImpressionWrapper(item = item)
        }
    }
}
