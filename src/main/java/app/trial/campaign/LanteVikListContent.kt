/*
 * Builds the content lambda that the refresh container runs in its BoxScope. The lambda picks one
 * of three bodies from the flags and counts it receives, then overlays a loading indicator
 * whenever more items remain. ProductItemCard draws each grid cell. The sort chip and the
 * empty-state button are wired to the callbacks passed in.
 */
package app.trial.campaign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bulletlist.LoadingIndicators.OutlinedBox
import app.chip.SortChip
import app.compose.content.OutlinedButtonContent
import app.ui.placeholder.ImageTextItem
import kr.zalnobex.me.idus.R

// Body of the pull-to-refresh box: a loading indicator, the empty state or the product grid.
internal fun lanteVikListContent(
    isRefreshing: Boolean,
    items: List<RecruitingItem>,
    hasMore: Boolean,
    itemCount: Int,
    onRefresh: () -> Unit,
    title: String,
    onLoadMore: () -> Unit,
    gridState: LazyGridState
): @Composable BoxScope.() -> Unit = {
    if (isRefreshing && items.isEmpty() && !hasMore) {
        // Only a refresh with nothing loaded and nothing more to fetch shows this on its own. A
        // refresh with hasMore true falls through to the grid branch, and the indicator is then
        // added below it.
        OutlinedBox()
    } else if (!isRefreshing && items.isEmpty() && itemCount == 0) {
        // This branch needs both an empty list and an itemCount of 0. With an empty list and an
        // itemCount of 5, the code still reaches the grid, which shows a chip count of 5 over an
        // empty grid.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center
        ) {
            ImageTextItem(
                title = stringResource(R.string.trial_campaign_available_empty_title),
                subtitle = stringResource(R.string.trial_campaign_available_empty),
                iconRes = R.drawable.smile_p5,
                content = {
                    OutlinedButtonContent(onClick = onRefresh)
                }
            )
        }
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The chip shows itemCount, which can differ from items.size, and clicking it calls
            // onLoadMore.
            SortChip(
                count = itemCount,
                sortLabel = title,
                onSortClick = onLoadMore
            )
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 2.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Every cell shares one content type, so the grid can reuse cells; no key is
                // given, so cells are tracked by position.
                items(items, contentType = { "available_trial_product" }) { item ->
                    ProductItemCard(item)
                }
            }
        }
    }
    if (hasMore) {
        // This runs after whichever branch was drawn, so when hasMore is true the indicator is
        // laid over the grid or the empty state inside the same box.
        OutlinedBox()
    }
}
