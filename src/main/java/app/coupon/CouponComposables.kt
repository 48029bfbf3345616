/*
 * Factories that return composable lambdas for the receiver scopes of their containers rather than
 * composing directly, so callers pass them as slot content. They cover a full-size remote coupon
 * image in a column, a horizontal carousel sized from the available width, a flow of tag chips and
 * a tab indicator that tracks the pager's current page.
 */
package app.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import carousel.CarouselViewModel
import carousel.carouselItems
import image.NetworkImage as RemoteImage
import kr.zalnobex.me.idus.R
import tag.TagListViewModel
import kr.jalveren.iduscommon.v2.widgets.chipgroup.TagChip

/** Card content showing the coupon image. */
fun couponImageContent(imageUrl: String): @Composable ColumnScope.() -> Unit = {
    RemoteImage(imageUrl, Modifier.fillMaxSize(), contentDescription = "Coupon Image")
}

/** Horizontal list whose item width depends on the available width and the item count. */
fun carouselContent(viewModel: CarouselViewModel): @Composable BoxWithConstraintsScope.() -> Unit = {
    val items = viewModel.items.collectAsState()
    val isSingle = items.value.size == 1
    val horizontalPadding = 16.dp
    val spacing = 8.dp
    val available = maxWidth - 2 * horizontalPadding - spacing
    val itemWidth = if (isSingle) available / 2.0f else 148.dp
    LazyRow(
        contentPadding = PaddingValues(start = horizontalPadding, end = horizontalPadding, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Example: with maxWidth 360.dp, available is 360 − 32 − 8 = 320.dp, so a lone item is
        // 160.dp wide. Any other count, including zero, uses 148.dp. The State itself is passed
        // along, not its current value.
        carouselItems(items, itemWidth, viewModel)
    }
}

/**
 * Emits one TagChip per entry of viewModel.tags in list order, and nothing for an empty list.
 */
fun tagChipsContent(viewModel: TagListViewModel): @Composable FlowRowScope.() -> Unit = {
    for (tag in viewModel.tags) {
        TagChip(tag)
    }
}

/** Tab indicator that follows the pager's current page. */
fun pagerIndicator(pagerState: PagerState): @Composable TabIndicatorScope.() -> Unit = {
    TabRowDefaults.SecondaryIndicator(
        Modifier.tabIndicatorOffset(pagerState.currentPage),
        height = 3.dp,
        color = colorResource(R.color.gray_333),
    )
}
