/*
 * Composables for a horizontally paged carousel of DralaZaItemViewModel cards. DralaZaViewPager
 * builds a HorizontalPager from the list. With more than one item it loops endlessly by giving the
 * pager Int.MAX_VALUE pages and folding each page back to an item with modulo. It reports that
 * real index through onPageChanged, and the same folded index drives the dots in
 * DralaZaPagerIndicator. Each page is a DralaZaItem, a colored text panel with a DralaZaLabel
 * beside a square remote image, and auto-scrolling is switched by the carousel's visibility.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.dralaza

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.action.HomeAction
import image.NetworkImage as RemoteImage // the listed remote image (url, modifier), as ProductPackaging joins it
import kr.zalnobex.me.idus.presentation.common.compose.impression.detectVisibility
import app.ui.lambda.DralaZaItemViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.AutoScrollEffect
import textstyle.resolveTextStyle
import theme.LocalAppTypography

/**
 * Pill-shaped caption chip: white text followed by a white-tinted arrow icon. The background is
 * applied before padding, so the color also fills the padded area.
 */
@Composable
fun DralaZaLabel(
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(20.dp))
            .padding(horizontal = 10.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            style = resolveTextStyle(typography.labelStyle.copy(color = Color.White))
        )
        Icon(
            painter = painterResource(R.drawable.risearrow_p5),
            contentDescription = null,
            tint = Color.White
        )
    }
}

/**
 * Draws one 6dp dot per real item. The virtual page is folded with modulo, so with count 4, page
 * 1073741822 lights dot 2. Each dot animates its own color over 300ms when the current index moves
 * onto it or off it.
 */
@Composable
fun DralaZaPagerIndicator(
    pagerState: PagerState,
    count: Int,
    modifier: Modifier = Modifier
) {
    val currentIndex = pagerState.currentPage % count
    val dotSize = 6.dp
    Row(
        modifier = modifier.padding(vertical = 17.dp),
        horizontalArrangement = Arrangement.spacedBy(dotSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until count) {
            val color by animateColorAsState(
                targetValue = if (currentIndex == index) {
                    colorResource(R.color.gray_333)
                } else {
                    colorResource(R.color.gray_d9)
                },
                animationSpec = tween(durationMillis = 300)
            )
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}

/**
 * One carousel page. The text panel takes whatever width the image leaves, and the image fills the
 * row's height and stays square. The card is clipped to 8dp corners before clickable, so the click
 * feedback is rounded too.
 */
@Composable
fun DralaZaItem(
    itemViewModel: DralaZaItemViewModel,
    modifier: Modifier
) {
    val typography = LocalAppTypography.current
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { itemViewModel.eventNotifier.onEntityUpdated(HomeAction.DralaZaItemAction(itemViewModel.id, itemViewModel.index, itemViewModel.indexByHomeUnit)) } // the item click (app.dispatch.ActionDispatcher kind 22)
    ) {
        Row {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .background(Color(itemViewModel.bgColor))
            ) {
                val spacing = 6.dp
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = spacing),
                    verticalArrangement = Arrangement.Center
                ) {
                    DralaZaLabel(
                        text = itemViewModel.caption,
                        backgroundColor = Color(itemViewModel.highlightColor)
                    )
                    Spacer(modifier = Modifier.height(spacing))
                    Text(
                        text = itemViewModel.title,
                        modifier = Modifier.padding(start = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = resolveTextStyle(typography.titleStyle.copy(color = Color.White))
                    )
                }
            }
            RemoteImage(
                itemViewModel.imageUrl,
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DralaZaViewPager(
    itemViewModels: List<DralaZaItemViewModel>,
    initialPage: Int,
    onPageChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The endless mode needs at least two items. A single item gets a one-page pager with no
    // indicator and no auto-scroll.
    val pageCount = itemViewModels.size
    val isInfinite = pageCount > 1
    val isAutoScrollEnabled = remember { mutableStateOf(true) }

    // Start near the middle of the virtual page range, aligned to the first item
    val infiniteStartPage = if (isInfinite) {
        // Int.MAX_VALUE / 2 is 1073741823. With 4 items the remainder is 3, giving 1073741820, a
        // multiple of 4. Adding initialPage 2 gives page 1073741822, which maps back to item 2.
        Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % pageCount + initialPage
    } else {
        0
    }

    // The page count is Int.MAX_VALUE in endless mode. The page content recovers the item with
    // index % pageCount.
    val pagerState = rememberPagerState(initialPage = infiniteStartPage) {
        if (isInfinite) Int.MAX_VALUE else pageCount
    }

    // This is keyed on currentPage, so it runs on first composition and again each time
    // currentPage changes. It reports the folded item index, not the virtual page.
    LaunchedEffect(pagerState.currentPage) {
        val targetPage = pagerState.currentPage % pageCount
        onPageChanged(targetPage)
    }

    if (isInfinite) {
        // The enabled flag is the state written by the visibility callback below, so auto-scroll
        // follows whether the carousel is visible.
        AutoScrollEffect(pagerState, isAutoScrollEnabled.value, 0L, 0)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .detectVisibility("home_recommend_impression_parent_bound_view", onVisibilityChanged = {
                isAutoScrollEnabled.value = it
            })
    ) {
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp),
            state = pagerState,
            contentPadding = PaddingValues(
                horizontal = if (isInfinite) {
                    18.dp
                } else {
                    16.dp
                }
            ),
            pageSpacing = 8.dp
        ) { index ->
            DralaZaItem(itemViewModels[index % pageCount], Modifier)
        }
        if (isInfinite) {
            DralaZaPagerIndicator(
                pagerState = pagerState,
                count = pageCount,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}
