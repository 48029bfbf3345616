/*
 * Renders an artist loyalty stamp screen in Jetpack Compose from the state that
 * ArtistLoyaltyViewModel exposes. The screen collects the current stamp board and a tooltip flag,
 * then uses the board's user stamp status to choose what to draw. For NONE, ACTIVE or COMPLETED it
 * draws a header, a stamp board with stamps placed at their positions, and a reward strip; for
 * INACTIVE it draws the board image with a popup over it. Every board-sized piece multiplies its
 * sizes and positions by computeScaleFactor so the board fits the screen width. Stamp clicks and
 * tooltip closes go back out as StampEvent values through each stamp item's eventNotifier.
 */
package kr.zalnobex.me.idus.presentation.artist.loyalty.view

import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.min
import kr.zalnobex.me.idus.api.model.artist.loyalty.StampStatus
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStampStatus
import app.artist.loyalty.ArtistLoyaltyViewModel
import kr.zalnobex.me.idus.presentation.common.compose.component.BulletList
import app.bulletlist.LoadingIndicators.ProgressIndicator
import app.bulletlist.ShadowBackground
import app.bulletlist.Toast
import kr.zalnobex.me.idus.presentation.common.compose.component.showDefaultImage
import kr.zalnobex.me.idus.presentation.common.compose.theme.LocalIdsTypography
import loyaltydimen.LoyaltyDimens
import loyalty.stamp.StampEvent
import loyalty.viewmodel.LoyaltyItemViewModel as LoyaltyStampBoard
import loyalty.viewmodel.StampItemViewModel as LoyaltyStampItem

/**
 * Root screen composable. Until the view model emits a board, it composes nothing. After that it
 * shows either a progress indicator or a scrolling column of board content followed by the notices
 * list.
 */
@Composable
fun ArtistLoyaltyScreen(
    viewModel: ArtistLoyaltyViewModel,
    modifier: Modifier = Modifier
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the owning
    // lifecycle is below STARTED and each new emission recomposes the screen.
    val stampBoard by viewModel.stamp.collectAsStateWithLifecycle()
    val showTooltip by viewModel.tooltipVisible.collectAsStateWithLifecycle()
    val isLoading = remember { viewModel.loading }
    // Connects this Compose scroll to a hosting View hierarchy, so nested scrolling from the
    // vertical scroll below reaches a scrolling View parent.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    val scrollState = rememberScrollState()
    // An early return leaves the whole screen empty, with no background or spinner, while no board
    // is available.
    if (stampBoard == null) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131100641))
    ) {
        // Reading the state's value here is what makes the Box switch between the spinner and the
        // content when loading changes.
        if (isLoading.value) {
            ProgressIndicator()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollInterop)
                    .verticalScroll(scrollState)
            ) {
                stampBoard?.let { board ->
                    StampHeader(board)
                    // Only the first three statuses get the interactive board and reward strip.
                    // INACTIVE gets the greyed board with a popup, and any other status shows just
                    // the header and notices.
                    when (board.userStampStatus) {
                        UserStampStatus.NONE, UserStampStatus.ACTIVE, UserStampStatus.COMPLETED -> {
                            // The tooltip callback stores false under the loyalty stamp tooltip
                            // preference key through tooltipManager. StampTooltipDisplay calls it
                            // whenever a tooltip is composed.
                            StampBoard(
                                board,
                                showTooltip,
                                { viewModel.tooltipManager.putBoolean("pref_key_loyalty_stamp_tooltip", false) }
                            )
                            StampBenefit(board)
                        }

                        UserStampStatus.INACTIVE -> InactiveStampBoard(board)
                        else -> Unit
                    }
                }
                // The notices list is drawn whatever the status, below a fixed 30.dp gap. A board
                // without notices gets an empty list instead of skipping the composable.
                Spacer(modifier = Modifier.height(30.dp))
                BulletList(
                    stampBoard?.notices ?: emptyList(),
                    Modifier
                        .background(colorResource(2131099894))
                        .padding(top = 24.dp, bottom = 40.dp)
                )
            }
        }
    }
}

/**
 * Card shown over an inactive board with a title and description. When the user has already
 * redeemed a reward, a divider and a reward strip follow. It uses the inactive popup margin when
 * scaling, not the default margin.
 */
@Composable
fun InactivePopup(
    board: LoyaltyStampBoard
) {
    val typography = LocalIdsTypography.current
    // The scale is computed against the popup's own horizontal margin, so it can differ from the
    // board's scale on the same screen.
    val scale: Float = computeScaleFactor(
        board.stampBoardWidth,
        LoyaltyDimens.inactivePopupHorizontalMargin
    )
    val popupWidth: Dp = max(
        240.dp,
        240.dp * scale
    )
    Card(
        modifier = Modifier
            .width(popupWidth)
            .wrapContentHeight(),
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                Image(
                    painter = painterResource(2131231066),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    alignment = Alignment.Center
                )
                Text(
                    text = board.inActiveTitle,
                    modifier = Modifier.padding(vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    style = typography.xLargePrimary.copy(color = colorResource(2131099887))
                )
                Text(
                    text = board.inActiveDescription,
                    textAlign = TextAlign.Center,
                    style = typography.mediumSecondary.copy(color = colorResource(2131099888))
                )
                Spacer(modifier = Modifier.height(32.dp))
            }
            // The lower reward section appears only for users who redeemed a reward. Without it,
            // the card ends after the 32.dp spacer with its rounded bottom corners.
            if (board.hasRedeemedReward) {
                // The strip height follows the board scale. For example, a scale of 0.8 gives 86 ×
                // 0.8 = 68.8.dp.
                val benefitHeight: Dp = 86.dp * scale
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = colorResource(2131099892)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(benefitHeight)
                        .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
                        .background(colorResource(2131099894))
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A platform TextView is used so the reward text can be capped at two lines
                    // and end in an ellipsis. The factory runs when the view is first created, and
                    // that is when the text is set.
                    AndroidView(
                        factory = { factoryContext ->
                            val view = AppCompatTextView(factoryContext)
                            view.text = board.stampRedeemedRewardText
                            view.maxLines = 2
                            view.ellipsize = TextUtils.TruncateAt.END
                            view
                        },
                        modifier = Modifier
                            .wrapContentSize()
                            .weight(1f)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    showDefaultImage(
                        board.stampRedeemedRewardIconImage,
                        Modifier.wrapContentSize()
                    )
                }
            }
        }
    }
}

/**
 * Inactive layout. It shows the board background image at its scaled size and layers InactivePopup
 * over it, with both centred in a white box.
 */
@Composable
fun InactiveStampBoard(
    board: LoyaltyStampBoard
) {
    val scale: Float = computeScaleFactor(
        board.stampBoardWidth,
        LoyaltyDimens.inactiveBoardHorizontalMargin
    )
    // Board dimensions are treated as dp units and scaled. For example, a 400-wide board at scale
    // 0.8 becomes 320.dp.
    val width: Dp = (board.stampBoardWidth * scale).dp
    val height: Dp = (board.stampBoardHeight * scale).dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(width, height)
                .align(Alignment.Center)
        ) {
            showDefaultImage(
                board.stampBoardImageUrl,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                contentDescription = "스탬프 보드 배경"
            )
        }
        // Declared after the image box, so the popup is drawn on top of the board. The parent's
        // centre alignment places it over the board's middle.
        InactivePopup(board)
    }
}

/**
 * Reward strip drawn directly under an active board. It uses the same default-margin scale and the
 * same board width as StampBoard, so its width matches the board above it.
 */
@Composable
fun StampBenefit(
    board: LoyaltyStampBoard
) {
    val scale: Float = computeScaleFactor(board.stampBoardWidth)
    val width: Dp = (board.stampBoardWidth * scale).dp
    // Only the height scales from a 90.dp base. The horizontal paddings stay fixed at 24.dp and
    // 20.dp.
    val height: Dp = 90.dp * scale
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .width(width)
                    .height(1.dp),
                color = colorResource(2131099892)
            )
            Row(
                modifier = Modifier
                    .width(width)
                    .height(height)
                    .clip(RoundedCornerShape(bottomEnd = 30.dp, bottomStart = 30.dp))
                    .background(colorResource(2131099894))
                    .padding(start = 24.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AndroidView(
                    factory = { factoryContext ->
                        val view = AppCompatTextView(factoryContext)
                        view.setLineSpacing(
                            TypedValue.applyDimension(
                                1,
                                4.0f,
                                view.context.resources.displayMetrics
                            ),
                            1.0f
                        )
                        view.text = board.stampRewardText
                        view.maxLines = 2
                        view.ellipsize = TextUtils.TruncateAt.END
                        view
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                showDefaultImage(
                    board.stampRewardIconImage,
                    Modifier.wrapContentSize()
                )
            }
        }
    }
}

/**
 * Active board. The background image fills a scaled box, and each stamp item is positioned
 * absolutely inside it with the same scale factor. A completed board adds an overlay image on top.
 */
@Composable
fun StampBoard(
    board: LoyaltyStampBoard,
    showTooltip: Boolean,
    onTooltipShown: () -> Unit
) {
    val scale: Float = computeScaleFactor(board.stampBoardWidth)
    val width: Dp = (board.stampBoardWidth * scale).dp
    val height: Dp = (board.stampBoardHeight * scale).dp
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(top = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The stamp offsets are measured from the top-left of this box, so the box must be exactly
        // the scaled board size for stamps to line up with the image.
        Box(
            modifier = Modifier
                .size(width, height)
                .align(Alignment.Center)
        ) {
            showDefaultImage(
                board.stampBoardImageUrl,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                contentDescription = "스탬프 보드 배경"
            )
            // Each item gets the board's scale, so stamp positions and sizes shrink together with
            // the background.
            for (item in board.stampItemViewModels) {
                StampItem(
                    item,
                    scale,
                    showTooltip,
                    onTooltipShown
                )
            }
            // This is drawn after the stamp items, so the completion image covers them. It is
            // centred in the board box at its own scaled size.
            if (board.userStampStatus == UserStampStatus.COMPLETED) {
                showDefaultImage(
                    board.stampBoardCompletedImageUrl,
                    Modifier
                        .size(
                            (board.stampBoardCompletedWidth * scale).dp,
                            (board.stampBoardCompletedHeight * scale).dp
                        )
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "스탬프 완성 오버레이"
                )
            }
        }
    }
}

/**
 * Header row: a fixed icon and label on the left, which take all remaining width, then an optional
 * round label and an optional remaining-days label on the right.
 */
@Composable
fun StampHeader(
    board: LoyaltyStampBoard
) {
    val typography = LocalIdsTypography.current
    val primaryInfo: String = board.stampRoundLabel
    // An empty label hides its text. The divider depends on both flags, so it appears only when
    // there is something on each side of it.
    val hasPrimaryInfo: Boolean = primaryInfo.length > 0
    val secondaryInfo: String = board.stampRemainDaysLabel
    val hasSecondaryInfo: Boolean = secondaryInfo.length > 0
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 30.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Giving this row weight 1 pushes the optional labels to the right edge of the outer row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131231488),
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
            Text(
                text = stringResource(2132018469),
                modifier = Modifier.padding(start = 2.dp),
                style = typography.label.copy(color = colorResource(2131099887))
            )
        }
        if (hasPrimaryInfo) {
            Text(
                text = primaryInfo,
                style = typography.caption.copy(color = colorResource(2131099890))
            )
        }
        if (hasPrimaryInfo && hasSecondaryInfo) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .background(colorResource(2131099891))
                    .width(1.dp)
                    .height(11.dp)
            )
        }
        if (hasSecondaryInfo) {
            Image(
                painter = painterResource(2131230840),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Text(
                text = secondaryInfo,
                modifier = Modifier.padding(start = 2.dp),
                style = typography.caption.copy(color = colorResource(2131099890))
            )
        }
    }
}

/**
 * One stamp on the board. It is offset to its scaled position, sized to its scaled dimensions, and
 * may show a tooltip above it.
 */
@Composable
fun StampItem(
    stampItemViewModel: LoyaltyStampItem,
    scale: Float,
    showTooltip: Boolean,
    onTooltipShown: () -> Unit
) {
    val width: Dp = (stampItemViewModel.width * scale).dp
    val height: Dp = (stampItemViewModel.height * scale).dp
    val offsetX: Dp = (stampItemViewModel.positionX * scale).dp
    val offsetY: Dp = (stampItemViewModel.positionY * scale).dp
    // A tooltip is possible when either the title or the message has text. StampTooltipDisplay
    // shows the title and falls back to the message.
    val hasTooltip: Boolean =
        stampItemViewModel.tooltipMessage.length > 0 || stampItemViewModel.tooltipTitle.length > 0
    Box(
        modifier = Modifier
            .wrapContentSize()
            .offset { IntOffset(offsetX.roundToPx(), offsetY.roundToPx()) }
    ) {
        // Both conditions must hold: the item has tooltip text, and the screen-level flag from the
        // view model is on.
        if (hasTooltip && showTooltip) {
            StampTooltipDisplay(
                stampItemViewModel,
                width,
                onTooltipShown
            )
        }
        showDefaultImage(
            stampItemViewModel.imageUrl,
            Modifier
                .size(width, height)
                .clickable {
                    // Clicks on ACTIVE stamps are ignored. For any other status, a StampClick
                    // carrying the stamp's user stamp id, index, type and status is sent to the
                    // notifier.
                    if (stampItemViewModel.status != StampStatus.ACTIVE) {
                        stampItemViewModel.eventNotifier.onEntityUpdated(
                            StampEvent.StampClick(
                                stampItemViewModel.userStampId,
                                stampItemViewModel.index,
                                stampItemViewModel.type,
                                stampItemViewModel.status
                            )
                        )
                    }
                },
            contentScale = ContentScale.FillBounds,
            contentDescription = "스탬프"
        )
    }
}

/**
 * A toast bubble of fixed tooltip width stacked above a shadow shape. Closing the toast calls
 * onClick.
 */
@Composable
fun StampTooltip(
    text: String,
    onClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toast(
            text,
            Modifier.width(LoyaltyDimens.tooltipWidth),
            onClose = onClick
        )
        ShadowBackground()
    }
}

/**
 * Places a stamp's tooltip relative to the stamp. The tooltip is shifted right to about the
 * stamp's centre, less the arrow offset, and shifted up by its own height.
 */
@Composable
fun StampTooltipDisplay(
    stampItemViewModel: LoyaltyStampItem,
    stampWidth: Dp,
    onTooltipShown: () -> Unit
) {
    val density = LocalDensity.current
    // This starts at 0.dp, so the first frame draws the tooltip at the stamp's top edge. After
    // layout, onGloballyPositioned stores the real height, and the state change recomposes the
    // tooltip lifted above the stamp.
    var tooltipHeight by remember {
        mutableStateOf(0.dp)
    }
    // Placed above the stamp by shifting up by its own measured height
    Box(
        modifier = Modifier
            .offset(
                x = stampWidth / 2 - LoyaltyDimens.tooltipArrowOffset,
                y = -tooltipHeight
            )
            .onGloballyPositioned { coordinates ->
                tooltipHeight = with(density) { coordinates.size.height.toDp() }
            }
    ) {
        // This runs each time the box content composes. With the callback from
        // ArtistLoyaltyScreen, it writes the tooltip preference as false.
        onTooltipShown()
        StampTooltip(
            stampItemViewModel.tooltipTitle.ifEmpty { stampItemViewModel.tooltipMessage },
            { stampItemViewModel.eventNotifier.onEntityUpdated(StampEvent.EmptyStampEvent) }
        )
    }
}

// Scale that fits a board of the given width into the screen width minus the margin, never above 1
@Composable
fun computeScaleFactor(
    boardWidth: Int,
    horizontalMargin: Dp = LoyaltyDimens.defaultHorizontalMargin
): Float {
    // The screen width comes from the current configuration, so rotation or a resize changes it
    // and recomputes the remembered scale.
    val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp
    val available: Dp = screenWidth - horizontalMargin
    // The result is cached per screen width and board width. A board width of zero or less returns
    // 1.0, which avoids dividing by zero. For example, 360 - 40 = 320 available with a board width
    // of 400 gives 0.8, and a board width of 300 gives 1.0 because of the cap.
    return remember(screenWidth, boardWidth) {
        if (boardWidth > 0) min(
            1.0f,
            available.value / boardWidth
        ) else 1.0f
    }
}
