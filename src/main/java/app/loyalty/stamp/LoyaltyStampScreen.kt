/*
 * Renders a loyalty stamp card in Compose from an ArtistLoyaltyViewModel. StampScreen collects the
 * stamp and tooltip state, then shows either an interactive grid with a banner or a static board,
 * depending on the user's stamp status, and adds the stamp's bullet list below. Every board-like
 * piece uses one sizing rule, screenScaleFactor, which shrinks the stamp's own width units to fit
 * the screen width minus a margin and never enlarges them. That same factor scales heights, item
 * positions and overlays, so they stay aligned with the board image. Each stamp sits at a scaled
 * offset inside the board and can show a tooltip that measures its own height so it sits above the
 * stamp.
 */
package app.loyalty.stamp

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.min
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStampStatus
import app.artist.loyalty.ArtistLoyaltyViewModel
import image.NetworkImage
import app.bulletlist.LoadingIndicators.ProgressIndicator
import app.bulletlist.ShadowBackground
import app.bulletlist.Toast
import app.bulletlist.renderBulletList
import app.loyalty.model.LoyaltyStamp
import app.loyalty.model.LoyaltyStampItem
import theme.LocalAppTypography

@Composable
fun StampScreen(viewModel: ArtistLoyaltyViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED, so stamp and tooltip updates pause when the screen is in the background.
    val stamp by viewModel.stamp.collectAsStateWithLifecycle()
    val tooltip by viewModel.tooltipVisible.collectAsStateWithLifecycle()
    // remember keeps the same State object across recompositions. Reading it through the delegate
    // still subscribes, so a change in loading recomposes this screen.
    val loading by remember { viewModel.loading }
    // This interop connection lets the vertical scroll below pass nested scroll events to a
    // View-based scrolling parent that hosts this composable.
    val scrollState = rememberNestedScrollInteropConnection()
    val verticalScrollState = rememberScrollState()

    // Until the view model supplies a stamp, nothing is drawn, not even the background or the
    // progress indicator.
    if (stamp == null) return

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {
        if (loading) {
            ProgressIndicator()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(scrollState)
                    .verticalScroll(verticalScrollState)
            ) {
                stamp?.let { data ->
                    StampInfoRow(data)
                    // NONE, ACTIVE and COMPLETED get the tappable grid and the banner; INACTIVE
                    // gets only the static board with the illustration card over it.
                    when (data.status) {
                        UserStampStatus.NONE,
                        UserStampStatus.ACTIVE,
                        UserStampStatus.COMPLETED -> {
                            StampGrid(data, tooltip) { viewModel.saveCloseTooltipState() }
                            StampBannerSection(data)
                        }
                        UserStampStatus.INACTIVE -> {
                            StampBoard(data)
                        }
                    }
                }

                // Keeps a fixed 30dp gap between the stamp area and the grey bullet-list section.
                Spacer(Modifier.height(30.dp))

                // orEmpty turns a null stamp or a null items list into an empty list, so
                // renderBulletList is called either way.
                stamp?.items.orEmpty().renderBulletList(
                    modifier = Modifier
                        .background(colorResource(R.color.gray_f5))
                        .padding(top = 24.dp, bottom = 40.dp)
                )
            }
        }
    }
}

@Composable
fun StampIllustration(stamp: LoyaltyStamp) {
    val typography = LocalAppTypography.current
    // CardMargin is passed here instead of the default margin, so the card is scaled against a
    // different available width than the board.
    val scale = stamp.size.screenScaleFactor(StampScreenDefaults.CardMargin)
    // screenScaleFactor never returns more than 1, so 240dp * scale is at most 240dp and the card
    // width resolves to 240dp.
    val size = max(240.dp, 240.dp * scale)

    Card(
        modifier = Modifier.width(size).wrapContentHeight(),
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stamp.title, style = typography.medium14)
            Text(text = stamp.subtitle, style = typography.medium12)
        }
    }
}

@Composable
fun StampBoard(stamp: LoyaltyStamp) {
    // With a stamp size of 400, a height of 300 and a scale of 0.8, the board box becomes 320dp by
    // 240dp, which keeps the image's aspect ratio.
    val scale = stamp.size.screenScaleFactor(StampScreenDefaults.BoardMargin)
    val boardWidth = stamp.size * scale
    val boardHeight = stamp.height * scale

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(boardWidth.dp, boardHeight.dp)
                .align(Alignment.Center)
        ) {
            NetworkImage(
                url = stamp.imageUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                contentDescription = "스탬프 보드 배경"
            )
        }
        // A Box draws later children on top, so the illustration card is centred over the board
        // image.
        StampIllustration(stamp)
    }
}

@Composable
fun StampBannerSection(stamp: LoyaltyStamp) {
    // This uses the same default margin as StampGrid, so the banner width matches the grid board
    // above it.
    val scale = stamp.size.screenScaleFactor()
    val bannerWidth = stamp.size * scale
    // The banner height starts from a base of 90 units; a scale of 0.8 gives 72dp.
    val bannerHeight = 90 * scale

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider(
                modifier = Modifier.width(bannerWidth.dp).height(1.dp),
                color = colorResource(R.color.gray_e1)
            )
            // clip comes before background, so the grey fill takes the rounded bottom corners;
            // padding is applied after both, so it only insets the content.
            Row(
                modifier = Modifier
                    .width(bannerWidth.dp)
                    .height(bannerHeight.dp)
                    .clip(RoundedCornerShape(bottomEnd = 30.dp, bottomStart = 30.dp))
                    .background(colorResource(R.color.gray_f5))
                    .padding(start = 24.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The factory returns the View held by the stamp model rather than building a new
                // one. Its weight of 1 gives it all the row width left over after the banner
                // image.
                AndroidView(
                    factory = { stamp.view },
                    modifier = Modifier.fillMaxWidth().weight(1f)
                )
                NetworkImage(
                    url = stamp.bannerImageUrl,
                    modifier = Modifier.wrapContentSize()
                )
            }
        }
    }
}

@Composable
fun StampGrid(stamp: LoyaltyStamp, isTooltipVisible: Boolean, saveCloseTooltipState: () -> Unit) {
    val scale = stamp.size.screenScaleFactor()
    // The board width and height use the same scale factor that is passed to every StampItem, so
    // item coordinates stay in proportion to the board image.
    val boardWidth = stamp.size * scale
    val boardHeight = stamp.height * scale

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .padding(top = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(boardWidth.dp, boardHeight.dp)
                .align(Alignment.Center)
        ) {
            NetworkImage(
                url = stamp.imageUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                contentDescription = "스탬프 보드 배경"
            )
            // Each item is offset from the top-left of this board box, and later items draw above
            // earlier ones.
            stamp.stampItems.forEach { item ->
                StampItem(item, scale, isTooltipVisible, saveCloseTooltipState)
            }
            // Only a COMPLETED stamp gets the overlay, which is centred on the board and sized by
            // its own completeWidth and completeHeight times the same scale.
            if (stamp.status == UserStampStatus.COMPLETED) {
                val completeWidth = stamp.completeWidth * scale
                val completeHeight = stamp.completeHeight * scale
                NetworkImage(
                    url = stamp.completeImageUrl,
                    modifier = Modifier
                        .size(completeWidth.dp, completeHeight.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit,
                    contentDescription = "스탬프 완성 오버레이"
                )
            }
        }
    }
}

@Composable
fun StampInfoRow(stamp: LoyaltyStamp) {
    val title = stamp.title
    val subtitle = stamp.subtitle
    val typography = LocalAppTypography.current

    // An empty subtitle or title hides its text, and also its clock icon in the title's case. The
    // separator needs both to be present.
    val hasSubtitle = subtitle.isNotEmpty()
    val hasTitle = title.isNotEmpty()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 30.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_stamp),
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
            Text(
                text = stringResource(R.string.loyalty_stamp),
                modifier = Modifier.padding(start = 2.dp),
                style = typography.medium14.copy(color = colorResource(R.color.gray_333))
            )
        }
        if (hasSubtitle) {
            Text(
                text = subtitle,
                style = typography.medium12.copy(color = colorResource(R.color.gray_ac))
            )
        }
        if (hasSubtitle && hasTitle) {
            // Background is applied before width and height, but it still fills the final 1dp by
            // 11dp box, so this divider shows as a short vertical bar between the subtitle and the
            // title.
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .background(colorResource(R.color.gray_d9))
                    .width(1.dp)
                    .height(11.dp)
            )
        }
        if (hasTitle) {
            Image(
                painter = painterResource(id = R.drawable.access_time_p5),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 2.dp),
                style = typography.medium12.copy(color = colorResource(R.color.gray_ac))
            )
        }
    }
}

@Composable
fun StampItem(
    stampItemViewModel: LoyaltyStampItem,
    scale: Float,
    isTooltipVisible: Boolean,
    saveCloseTooltipState: () -> Unit
) {
    // Item size and position are in the stamp's own units. Multiplying them by the board scale
    // treats them as dp, so a point at x=100 lands at 80dp when the scale is 0.8.
    val scaledWidth = stampItemViewModel.width * scale
    val scaledHeight = stampItemViewModel.height * scale
    val scaledX = stampItemViewModel.x * scale
    val scaledY = stampItemViewModel.y * scale

    // A tooltip counts as present if either the plain or the bold message is non-empty; the bold
    // message is displayed when present, otherwise the plain one.
    val hasTooltip = stampItemViewModel.tooltipMessage.isNotEmpty() || stampItemViewModel.tooltipBoldMessage.isNotEmpty()

    // ZStack 布局：使用 Box 包裹
    Box(
        modifier = Modifier
            .wrapContentSize()
            .offset { IntOffset(scaledX.dp.roundToPx(), scaledY.dp.roundToPx()) }
    ) {
        // Tooltip 提示信息
        if (hasTooltip && isTooltipVisible) {
            // The tooltip is composed before the stamp image, so where they overlap the image
            // draws on top. Its negative y offset normally lifts it clear of the image.
            StampTooltip(
                stampItemViewModel = stampItemViewModel,
                stampWidth = scaledWidth,
                saveCloseTooltipState = saveCloseTooltipState
            )
        }

        // 邮票主体
        NetworkImage(
            url = stampItemViewModel.imageUrl,
            modifier = Modifier
                .size(scaledWidth.dp, scaledHeight.dp)
                .clickable { stampItemViewModel.onClick() },
            contentScale = ContentScale.Fit,
            contentDescription = "스탬프"
        )
    }
}

@Composable
fun StampTopBar(s: String?, onClose: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The string is passed as the receiver of the Toast extension, and the toast width is
        // fixed by TooltipWidth, no matter how the board is scaled.
        s.Toast(
            modifier = Modifier.width(StampScreenDefaults.TooltipWidth),
            onClose = onClose
        )
        ShadowBackground()
    }
}

@Composable
fun StampTooltip(
    stampItemViewModel: LoyaltyStampItem,
    stampWidth: Float,
    saveCloseTooltipState: () -> Unit
) {
    val density = LocalDensity.current
    // measured tooltip height, used to place the tooltip above the stamp
    var tooltipHeight by remember { mutableStateOf(0.dp) }

    // The tooltip starts at the stamp's horizontal centre, shifted left by TooltipOffset. For a
    // 60dp stamp, it starts at 30dp minus TooltipOffset.
    val offsetX = (stampWidth / 2).dp - StampScreenDefaults.TooltipOffset

    // In the first frame tooltipHeight is 0dp, so the tooltip overlaps the stamp. Once
    // onGloballyPositioned records the measured height, the state write recomposes the tooltip and
    // moves it up by that height. Later frames write the same value and change nothing.
    Box(
        modifier = Modifier
            .offset(x = offsetX, y = -tooltipHeight)
            .onGloballyPositioned { coordinates ->
                tooltipHeight = with(density) { coordinates.size.height.toDp() }
            }
    ) {
        // This runs as part of composition, not from a click, so the callback fires every time
        // this tooltip content is composed or recomposed.
        saveCloseTooltipState()
        StampTopBar(stampItemViewModel.tooltipBoldMessage.ifEmpty { stampItemViewModel.tooltipMessage }) {
            stampItemViewModel.closeTooltip()
        }
    }
}

// Scale factor that fits a board of this width into the screen width minus the given margin.
@Composable
fun Int.screenScaleFactor(horizontalMargin: Dp = StampScreenDefaults.DefaultMargin): Float {
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val availableWidth = screenWidth - horizontalMargin.value
    return remember(screenWidth, this) {
        // Example: on a 360dp screen with a 40dp margin, a 400-unit board gets 320/400 = 0.8, and
        // a 300-unit board gets 1.0. A receiver of zero or less returns 1.0, which avoids dividing
        // by zero.
        if (this > 0) min(1.0f, availableWidth / this) else 1.0f
    }
}
