/*
 * Builds the lazy-list item that shows the sale empty state, wiring its two actions to resetting
 * the filter and refreshing on the view model.
 */
package app.factory3

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.SaleEmptyState
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel

/**
 * Height is listState's fraction of the parent's max height, and the item is shifted down by
 * loadMoreState minus refreshState pixels: 120 − 40 moves it 80 px down, and a negative result
 * moves it up.
 */
internal fun SaleScreenItemContent(
    productGrid : SaleUnit.ProductGridUnit,
    viewModel : SaleViewModel,
    listState : MutableFloatState, loadMoreState : MutableIntState,
    refreshState : MutableIntState
): @Composable LazyItemScope.() -> Unit = {
    SaleEmptyState(
        productGrid.emptyStateType,
        { viewModel.resetFilter() },
        { viewModel.refresh() },
        Modifier
            .fillParentMaxHeight(listState.floatValue)
            .offset { IntOffset(0, loadMoreState.intValue - refreshState.intValue) }
    )
}
