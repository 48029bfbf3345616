/*
 * Shows a product's media in a square pager that wraps around endlessly, with a product button
 * laid over it. When there is more than one thumbnail, a row of thumbnails below the pager
 * highlights the shown item and jumps to it on tap. The pages and a launched sync routine share
 * several remembered values: the pager state, a playback controller, the last activated index and
 * a visibility flag. Thumbnail positions are compared with media indexes and used as scroll
 * targets, so each thumbnail's position stands for the media item at that index. The playback
 * controller is released when the section leaves composition.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import dalvino.OutlinedButton
import app.player.ManualPlaybackController
import app.event3.EntityEventListener
import app.lantevik.apply.ApplyAction
import image.NetworkImage as ThumbnailImage
import app.ui.magazine.dpToPx
import app.ui.magazine.dpToPx as dpToPxInt
import kotlinx.coroutines.launch
import product.detail.preview.MediaPreviewItem
import kr.zalnobex.me.idus.presentation.common.compose.onVisibilityChanged
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView

@Composable
fun ProductImageSection(
    mediaItems: List<MediaPreviewItem>,
    thumbImages: List<PreviewHorizontalImageView.PreviewImageInfo>,
    productUuid: String,
    eventNotifier: EntityEventListener,
    modifier: Modifier = Modifier
) {
    // Returns before any state is remembered. Without this check, the modulo arithmetic below
    // would divide by zero on an empty list.
    if (mediaItems.isEmpty()) return

    val pageSize = mediaItems.size
    // Start near the middle of a large page range so the pager can scroll in both directions.
    val initialPage = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % pageSize
    // The page count is Int.MAX_VALUE, and initialPage is always a multiple of pageSize, so the
    // pager opens on item 0. For example, with 4 items, Int.MAX_VALUE / 2 is 1073741823 and the
    // remainder is 3, giving page 1073741820.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    // Maps the virtual page back to an item. For example, page 1073741822 with 4 items gives index
    // 2.
    val currentIndex = pagerState.currentPage % pageSize
    val coroutineScope = rememberCoroutineScope()

    val playbackController = remember { ManualPlaybackController() }
    // The key is Unit, so the effect is set up once, and releaseAll runs only when the section is
    // disposed.
    DisposableEffect(Unit) { onDispose { playbackController.releaseAll() } }

    // -1 marks that no page has been activated yet. The same state object is handed to both the
    // sync routine and every page.
    val lastActivatedIndex = remember { mutableIntStateOf(-1) }
    // Starts as true before the first visibility report arrives. From then on, only the callback
    // below updates it.
    val isViewableState = remember { mutableStateOf(true) }

    // Keyed on pagerState, so the sync routine is launched once per pager state and gets the list
    // and states as they are at launch.
    LaunchedEffect(pagerState) {
        ProductImageSectionPageSync(
            pagerState = pagerState,
            isActive = isViewableState,
            list = mediaItems,
            manualPlaybackController = playbackController,
            selectedPage = lastActivatedIndex
        )
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.onVisibilityChanged(50f) {
                isViewableState.value = it
            }
        ) {
            // The pager keeps one extra page composed on each side of the visible one.
            // clipToBounds keeps those neighbouring pages from drawing outside the square.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clipToBounds(),
                beyondViewportPageCount = 1
            ) { pageIndex ->
                val actualIndex = pageIndex % mediaItems.size
                // Every page receives the whole list plus its reduced index, so virtual pages that
                // are pageSize apart show the same item.
                ProductImagePage(
                    mediaItems = mediaItems,
                    actualIndex = actualIndex,
                    playbackController = playbackController,
                    lastActivatedIndex = lastActivatedIndex
                )
            }

            // The button is declared after the pager inside the same Box, so it draws on top of
            // the media at the bottom-left corner. A tap reports ViewProduct for productUuid.
            OutlinedButton(
                text = stringResource(id = R.string.IdSl_CouponProductGo),
                idsRectangleButtonSize = IdsRectangleButtonSize.Small,
                idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 16.dp),
                onClick = { eventNotifier.onEntityUpdated(ApplyAction.ViewProduct(productUuid)) }
            )
        }

        // With zero or one thumbnail, no row is shown.
        if (thumbImages.size > 1) {
            val context = LocalContext.current
            val windowInfo = LocalWindowInfo.current
            val containerWidth = windowInfo.containerSize.width
            // Thumbnails share the row width when they would not fit at their fixed size.
            val isOverflow = remember(thumbImages.size, containerWidth) {
                // Subtracts 32dp for the row's 16dp horizontal padding on each side, and allows
                // 39dp per thumbnail, which is the 35dp box plus 4dp spacing. For example, at
                // density 1, a 300px container with 8 thumbnails gives 268 < 312, so the row
                // overflows.
                containerWidth - dpToPx(context, 32) < thumbImages.size * dpToPxInt(context, 39)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(35.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A thumbnail gets a 1dp orange border only when its index equals the shown item's
                // index.
                thumbImages.forEachIndexed { index, thumbnail ->
                    val selectedModifier = if (currentIndex == index) {
                        Modifier.border(
                            width = 1.dp,
                            color = colorResource(id = R.color.orange_500),
                            shape = RectangleShape
                        )
                    } else Modifier
                    val arrangement = if (isOverflow) {
                        // Equal weights split the row width evenly, and each box takes the full
                        // 35dp row height.
                        Modifier.weight(1f).fillMaxHeight()
                    } else {
                        // When the thumbnails fit, each box is a fixed square matching the row
                        // height.
                        Modifier.size(35.dp)
                    }
                    Box(
                        modifier = arrangement
                            .then(selectedModifier)
                            .clickable(
                                // Scrolls from the shown item to this thumbnail's item within the current cycle.
                                onClick = { coroutineScope.launch { ProductImageSectionScrollToPage(pagerState, currentIndex, index) } }
                            )
                    ) {
                        // Crop fills the whole box, whatever the image's aspect ratio.
                        ThumbnailImage(
                            url = thumbnail.thumbnailImageUrl,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // Video thumbnails get a 30% black overlay and a centred 24dp play icon.
                        // The icon has no content description.
                        if (thumbnail.isVideo) {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(
                                        color = Color.Black.copy(alpha = 0.3f),
                                        shape = RectangleShape
                                    )
                            )
                            Image(
                                painter = painterResource(id = R.drawable.play_arrow_fill_p5),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
            }
        }
    }
}
