/*
 * Builds the sticky header of the sale list: the category filter, then a quick filter bar, then a
 * product count and sort row. The header and each optional row write their measured pixel heights
 * into the given int states. When a row is hidden, a placeholder of the last recorded height takes
 * its place, converted to dp through the given density, so the header keeps its height and the
 * list below does not jump.
 */
package app.factory3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.compose4.SaleUnitCell.renderUnit as ProductCountSort
import app.compose4.SaleFilterSection.renderFilterSection as QuickFilterBar
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.view.compose.categoryfilter.CategoryFilterUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleProductEmptyStateType
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit

/**
 * The Int argument passed to the returned lambda is ignored.
 */
internal fun SaleStickyHeaderContent(
    scrollState : MutableIntState,
    filterUiState : SaleUnit.CategoryFilterUnit,
    contentState : SaleUnit.ProductGridUnit?,
    bannerState : SaleUnit.QuickFilterBarUnit?,
    colors : Density,
    promotionState : SaleUnit.ProductCountSortUnit?,
    progressState : State<Float>,
    primaryColorState : MutableIntState,
    secondaryColorState : MutableIntState
): @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white), RectangleShape)
            .onGloballyPositioned { scrollState.intValue = it.size.height }
    ) {
        CategoryFilterUnit(filterUiState, progressState.value)
        val emptyStateType = contentState?.emptyStateType
        // The list counts as empty only when contentState is present, has no products and carries
        // an empty-state type; a null contentState never counts as empty, so both rows may show.
        val isEmpty = contentState != null && contentState.products.isEmpty() && emptyStateType != null
        // 빈 목록이면 FILTER_NO_RESULTS 상태에서만 퀵 필터 바를 보여준다.
        val showQuickFilterBar = !isEmpty || emptyStateType == SaleProductEmptyStateType.FILTER_NO_RESULTS
        // Example: no products with FILTER_NO_RESULTS keeps the bar, while any other empty type
        // swaps it for the placeholder.
        if (bannerState != null && showQuickFilterBar) {
            Box(Modifier.onGloballyPositioned { primaryColorState.intValue = it.size.height }) {
                QuickFilterBar(bannerState)
            }
        } else {
            // The placeholder keeps the bar's last measured height and draws a 1 dp gray_f5 line
            // along its top.
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(with(colors) { primaryColorState.intValue.toDp() })
            ) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.gray_f5), RectangleShape)
                )
            }
        }
        // The sort row hides whenever the list is empty, whatever the empty type, leaving a blank
        // spacer of its last measured height.
        if (promotionState != null && !isEmpty) {
            Box(Modifier.onGloballyPositioned { secondaryColorState.intValue = it.size.height }) {
                ProductCountSort(promotionState)
            }
        } else {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(with(colors) { secondaryColorState.intValue.toDp() })
            )
        }
    }
}
