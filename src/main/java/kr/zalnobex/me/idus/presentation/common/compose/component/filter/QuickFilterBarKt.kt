/*
 * Renders a horizontal quick-filter bar with an optional filter button at the start and a
 * scrollable row of chips beside it. QuickFilterBar owns the LazyListState, and the first visible
 * chip's scroll offset flows into FilterButton, which narrows from its measured width toward
 * FilterButtonMinWidth as chips scroll. FilterButton reports its largest measured width through
 * onWidthChanged. QuickFilterBar repeats the same clamp to size the chip padding, the white cover
 * behind the button and the edge fade, so both calculations must stay identical. Chip taps and
 * clears are reported by list index.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.LocalAppTypography
import quickfilter.QuickFilterItem
import modifier.appClickable
import image.NetworkImage
import kr.zalnobex.me.idus.R
import app.compose.state.rememberObservableBoolean
import textstyle.resolveTextStyle

/**
 * Selected chips use a larger corner radius than unselected ones, and QuickFilterChip swaps
 * between them by selection state.
 */
val ChipShape = RoundedCornerShape(20.dp)
val SelectedChipShape = RoundedCornerShape(26.dp)
val FilterButtonShape = RoundedCornerShape(26.dp)
/**
 * Lower bound for the button while chips scroll; it is converted to pixels and used as the minimum
 * of the coerceIn clamp in both FilterButton and QuickFilterBar.
 */
val FilterButtonMinWidth: Dp = 42.dp
/**
 * Width of the gradient strip; it is also added to the chip start padding so the first chip begins
 * after the fade.
 */
val EdgeFadeWidth: Dp = 8.dp
/**
 * The badge offsets move the count bubble right and up, past the button's top-end corner.
 */
val BadgeOffsetX: Dp = 4.dp
val BadgeOffsetY: Dp = (-4).dp
val BadgeSize: Dp = 16.dp

/**
 * Lays out chips in a LazyRow driven by the caller's state, so the parent can read its scroll
 * offset. The start padding comes from QuickFilterBar to clear the filter button, and the end
 * padding is fixed at 12dp.
 */
@Composable
internal fun ChipRow(
    chips: List<QuickFilterItem>,
    state: LazyListState,
    onChipClick: (Int) -> Unit,
    onChipClear: (Int) -> Unit,
    modifier: Modifier,
    paddingStart: Dp,
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = paddingStart, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Callbacks receive the position in the current chips list, not the item, so callers must
        // resolve the index against that same list.
        itemsIndexed(chips) { index, chip ->
            QuickFilterChip(
                item = chip,
                onClick = { onChipClick(index) },
                onClear = { onChipClear(index) },
            )
        }
    }
}

/**
 * Draws the filter icon and title with an optional count badge, shrinking horizontally by the
 * chips' scroll offset. The first layout is unconstrained so the natural width can be measured;
 * after that the width is pinned to the clamped visible width.
 */
@Composable
internal fun FilterButton(
    item: QuickFilterItem,
    onClick: () -> Unit,
    scrollOffset: Int,
    onWidthChanged: (Int) -> Unit,
    modifier: Modifier,
) {
    val typography = LocalAppTypography.current
    val density = LocalDensity.current
    val hasSelection = item.count > 0
    // Largest width seen so far, with zero meaning not yet measured. It only grows because
    // onSizeChanged sees the already constrained width, and smaller values are ignored.
    var fullWidthPx by remember { mutableIntStateOf(0) }
    val minWidthPx = with(density) { FilterButtonMinWidth.toPx() }.toInt()
    // The button shrinks while the chips scroll, but never below its collapsed width
    val visibleWidthPx = if (fullWidthPx > 0) {
        (fullWidthPx - scrollOffset).coerceIn(minWidthPx, fullWidthPx)
    } else {
        // Zero marks the unmeasured state, which leaves the Row's width unconstrained below.
        0
    }
    // For example, with a measured width of 300px and a scroll offset of 100px the button is 200px
    // wide; at offset 280px the result of 20px is raised to the minimum, 84px at density 2.
    val visibleWidth = with(density) { visibleWidthPx.toDp() }
    // Gates the width modifier, so the first pass lays the Row out at its natural size.
    val isMeasured = fullWidthPx > 0
    val isVisible = visibleWidthPx > 0

    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .height(30.dp)
                .then(if (isMeasured) Modifier.width(visibleWidth) else Modifier)
                .onSizeChanged { size ->
                    if (size.width > fullWidthPx) {
                        // Only growth is recorded and reported, for example when the title gets
                        // longer. The parent uses the reported value for its own layout and to
                        // reset the scroll.
                        fullWidthPx = size.width
                        onWidthChanged(size.width)
                    }
                }
                .background(
                    if (!isVisible && isMeasured) Color.Transparent else colorResource(R.color.gray_f5),
                    FilterButtonShape,
                )
                .clip(FilterButtonShape)
                .appClickable(onClick = onClick)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.filter_p5),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.gray_333),
            )
            Text(
                text = item.title,
                color = colorResource(R.color.gray_333),
                maxLines = 1,
                style = resolveTextStyle(typography.body2),
            )
        }

        // The badge shows item.count only when it is positive. Because it is aligned to the
        // wrapping Box's top end, it follows the right edge of the shrinking button.
        if (hasSelection && isVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(BadgeOffsetX, BadgeOffsetY)
                    .size(BadgeSize)
                    .background(colorResource(R.color.point_color01), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = item.count.toString(),
                    color = Color.White,
                    style = resolveTextStyle(typography.caption1),
                )
            }
        }
    }
}

/**
 * Paints a white-to-transparent horizontal gradient of EdgeFadeWidth just after the button's cover
 * area, so chips scrolling toward the button fade out instead of ending at a hard edge. The start
 * padding matches the cover width computed in QuickFilterBar: the given pixel width plus the 12dp
 * inset.
 */
@Composable
internal fun FilterButtonEdgeFade(
    filterButtonWidthPx: Int,
    modifier: Modifier = Modifier,
) {
    val startPadding = with(LocalDensity.current) { filterButtonWidthPx.toDp() } + 12.dp
    Box(
        modifier = modifier
            .padding(start = startPadding)
            .width(EdgeFadeWidth)
            .fillMaxHeight()
            .background(
                Brush.horizontalGradient(listOf(Color.White, Color.White.copy(alpha = 0f))),
            ),
    )
}

/**
 * Stacks the chip row, then the edge fade, then a white cover holding the filter button, all
 * inside a 54dp white box. Later children draw over earlier ones, so the cover hides chips that
 * scroll beneath it. It holds the list state and the button's reported width and derives the
 * button's visible width from them.
 */
@Composable
internal fun QuickFilterBar(
    filterButton: QuickFilterItem?,
    chips: List<QuickFilterItem>,
    onFilterButtonClick: () -> Unit,
    onChipClick: (Int) -> Unit,
    onChipClear: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf limits recomposition to changes in the first visible chip's pixel offset. The
    // computed width therefore depends only on how far the current first chip has scrolled.
    val scrollOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }
    var filterButtonWidthPx by remember { mutableIntStateOf(0) }
    // This is the same clamp as in FilterButton; if the two differ, the cover, fade and chip
    // padding stop matching the drawn button.
    val minWidthPx = with(density) { FilterButtonMinWidth.toPx() }.toInt()
    val visibleWidthPx = if (filterButtonWidthPx > 0) {
        (filterButtonWidthPx - scrollOffset).coerceIn(minWidthPx, filterButtonWidthPx)
    } else {
        0
    }

    // With a button, chips start after its visible width, the 12dp inset and the fade; for
    // example, 200px at density 2 gives 100dp + 12dp + 8dp = 120dp. Without a button, or before
    // measurement, only the 12dp inset remains.
    val filterButtonOffset = if (filterButton != null && visibleWidthPx > 0) {
        with(density) { visibleWidthPx.toDp() } + 12.dp + EdgeFadeWidth
    } else {
        12.dp
    }

    // Reruns whenever the reported width changes. Once the width exceeds the minimum, the list
    // returns to the first chip so the offset starts from zero against the new full width.
    LaunchedEffect(listState, filterButtonWidthPx) {
        if (filterButtonWidthPx > minWidthPx) {
            listState.scrollToItem(0)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .background(colorResource(R.color.white), RectangleShape),
    ) {
        ChipRow(
            chips = chips,
            state = listState,
            onChipClick = onChipClick,
            onChipClear = onChipClear,
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterStart),
            paddingStart = filterButtonOffset,
        )

        // The fade is drawn only after the button has been measured, because its position depends
        // on that width.
        if (filterButton != null && visibleWidthPx > 0) {
            FilterButtonEdgeFade(visibleWidthPx)
        }

        if (filterButton != null) {
            // Unspecified until the button has been measured, so it can take its natural width
            val coverWidth = if (visibleWidthPx > 0) {
                with(density) { visibleWidthPx.toDp() } + 12.dp
            } else if (filterButtonWidthPx == 0) {
                Dp.Unspecified
            } else {
                0.dp
            }
            // The cover is skipped only at 0.dp. In the unspecified case it is still composed, so
            // the button can lay out and report its width.
            if (coverWidth != 0.dp) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .then(if (coverWidth == Dp.Unspecified) Modifier else Modifier.width(coverWidth))
                        .background(colorResource(R.color.white), RectangleShape),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The 12dp start padding here matches the 12dp that coverWidth adds. The width
                    // reports feed filterButtonWidthPx, which closes the loop back into the clamp
                    // above.
                    FilterButton(
                        item = filterButton,
                        onClick = onFilterButtonClick,
                        scrollOffset = scrollOffset,
                        onWidthChanged = { filterButtonWidthPx = it },
                        modifier = Modifier.padding(start = 12.dp),
                    )
                }
            }
        }
    }
}

/**
 * Draws one chip as a pill with an optional network icon, a title and a trailing close or arrow
 * icon, switching shape and QuickFilterChipStyle on selection. Tapping the chip calls onClick,
 * while the close icon has its own click handler that calls onClear.
 */
@Composable
internal fun QuickFilterChip(
    item: QuickFilterItem,
    onClick: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelected = rememberObservableBoolean(item.selected)
    val shape = if (isSelected) SelectedChipShape else ChipShape
    val typography = LocalAppTypography.current
    val chipStyle = if (isSelected) {
        QuickFilterChipStyle(
            colorResource(R.color.gray_333),
            Color.White,
            colorResource(R.color.gray_333),
            resolveTextStyle(typography.body3).copy(fontWeight = FontWeight.Bold),
        )
    } else {
        QuickFilterChipStyle(
            colorResource(R.color.gray_d9),
            Color.White,
            colorResource(R.color.gray_666),
            resolveTextStyle(typography.body3),
        )
    }

    Row(
        modifier = modifier
            .height(30.dp)
            .background(chipStyle.background, shape)
            .clip(shape)
            .border(1.dp, chipStyle.border, shape)
            .appClickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon source depends on selection, using code when selected and name otherwise; an
        // empty string shows no image.
        val iconUrl = if (isSelected) item.code else item.name
        if (iconUrl.length > 0) {
            NetworkImage(iconUrl, Modifier.size(18.dp))
        }
        Text(
            text = item.title,
            color = chipStyle.content,
            style = chipStyle.textStyle,
        )
        // A selected checkable chip offers clearing. Otherwise a landing chip shows a down arrow,
        // and a chip that matches neither case has no trailing icon.
        if (isSelected && item.checkable) {
            Icon(
                painter = painterResource(R.drawable.close_p5),
                contentDescription = null,
                modifier = Modifier.size(14.dp).appClickable(onClick = onClear),
                tint = colorResource(R.color.gray_333),
            )
        } else if (item.landing) {
            Icon(
                painter = painterResource(R.drawable.ic_icon_arrow_down_p_5),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colorResource(R.color.gray_666),
            )
        }
    }
}
