/*
 * Draws a white, horizontally scrolling row of category chips whose heights, paddings, border
 * widths and spacing are interpolated by a `size` fraction, where 0f gives the start values and 1f
 * the end values. CategoryFilterUnit lays out the row, and CategoryChip picks colors and text
 * style from the item's selection flag, then hands everything to CategoryItemContainer. A tap
 * reports the item's type and position through its eventNotifier. Whenever the selected index
 * changes, an effect scrolls that chip into view and centers it.
 */
package kr.zalnobex.me.idus.presentation.home.sale.view.compose.categoryfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import app.compose.content.ChipLabelContent
import app.compose4.BorderDrawLambda
import app.compose4.SaleItemContentLambda
import app.compose4.SelectionState
import app.compose4.TwoChildMeasurePolicy
import designsystem.ButtonThemeKey
import modifier.appClickable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import app.sale.handler.CategoryFilterItemViewModel
import app.sale.event.SaleEvent
import typography.AppTypography

val ItemSizeXl = 50.dp
val ItemSizeLg = 36.dp
val ItemSizeMd = 24.dp
val ItemSizeSm = 16.dp
val ItemSizeXs = 12.dp
val ItemSizeXxs = 8.dp

@Composable
fun CategoryItemContainer(
    size: Float,
    color: Color,
    borderWidth: Float,
    isSelected: Boolean,
    onClick: () -> Unit,
    firstColumn: @Composable () -> Unit,
    secondColumn: @Composable () -> Unit
) {
    // Corner radius follows size, from 12.dp at 0f to 20.dp at 1f; at 0.5f it is 16.dp.
    val height = lerp(12.dp, 20.dp, size)
    // One SelectionState instance goes to both the border drawer and the measure policy, so the
    // two share it.
    val borderState = remember { SelectionState() }
    // Keyed so the draw lambda is rebuilt whenever the stroke, size or color changes; otherwise
    // drawBehind would keep stale values.
    val borderDraw = remember(borderState, borderWidth, size, color) {
        BorderDrawLambda(state = borderState, strokeWidth = borderWidth, size = size, color = color)
    }
    Box(
        modifier = Modifier
            .drawBehind(borderDraw)
            .clip(RoundedCornerShape(height))
            .appClickable(true) { onClick() }
    ) {
        val horizontalPadding = lerp(6.dp, 8.dp, size)
        val verticalPadding = lerp(0.dp, 4.dp, size)
        // Both slots are measured together so the label and its text can be placed relative to each other
        Layout(
            contents = listOf(firstColumn, secondColumn),
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            measurePolicy = remember(size, horizontalPadding, verticalPadding, borderState) {
                TwoChildMeasurePolicy(size, horizontalPadding.value, verticalPadding.value, borderState)
            }
        )
    }
}

@Composable
fun CategoryChip(item: CategoryFilterItemViewModel, size: Float) {
    val typo = ButtonThemeKey.local.current
    val selectedColor = colorResource(R.color.orange_500)
    val unselectedColor = colorResource(R.color.gray_666)
    val textStyle = if (item.isSelected) AppTypography.captionStyle(typo.selectedCaption) else AppTypography.captionStyle(typo.defaultCaption)
    val color = if (item.isSelected) selectedColor else unselectedColor
    // At size 0f a selected chip gets a 2f border and an unselected chip none; at 1f both are 1f
    // wide.
    val borderWidth = if (item.isSelected) lerp(2f, 1f, size) else lerp(0f, 1f, size)
    val strokeColor = if (item.isSelected) selectedColor else colorResource(R.color.gray_e1)

    CategoryItemContainer(
        isSelected = false,
        size = size,
        color = strokeColor,
        borderWidth = borderWidth,
        onClick = { item.eventNotifier.onEntityUpdated(SaleEvent.CategoryFilterSelect(item.type, item.position)) },
        firstColumn = { ChipLabelContent(size = size, item = item) },
        secondColumn = { SaleItemContentLambda(item, color.value.toLong(), textStyle).invoke(currentComposer, 0) }
    )
}

@Composable
fun CategoryFilterUnit(unit: SaleUnit.CategoryFilterUnit, size: Float) {
    val items = unit.categories
    // With no categories nothing is emitted, and the scroll effect below is never started.
    if (items.isEmpty()) return

    val listState = rememberLazyListState()
    // This is -1 when no item is selected, which the effect treats as "do nothing".
    val selectedIndex = items.indexOfFirst { it.isSelected }

    // Keyed on the index, so it only reruns when the selection moves to another position.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex < 0) return@LaunchedEffect

        // Only visible items have layout info, so an off-screen chip is first jumped to the start
        // of the viewport.
        if (listState.layoutInfo.visibleItemsInfo.none { it.index == selectedIndex }) {
            listState.scrollToItem(selectedIndex)
        }

        val layoutInfo = listState.layoutInfo
        val viewPortStart = layoutInfo.viewportStartOffset
        val viewPortEnd = layoutInfo.viewportEndOffset
        // Example: a viewport from 0 to 600 has its center at 300.
        val viewPortCenter = (viewPortStart + viewPortEnd) / 2

        val selectedItemInfo = layoutInfo.visibleItemsInfo.find { it.index == selectedIndex }

        if (selectedItemInfo != null) {
            val itemCenter = selectedItemInfo.offset + (selectedItemInfo.size / 2)
            // Example: an item at offset 300 with size 100 has its center at 350, so the row
            // scrolls by 50 px. A negative difference scrolls back toward the start.
            listState.scrollBy((itemCenter - viewPortCenter).toFloat())
        }
    }
    // Gaps shrink as size grows: 12.dp at 0f, 8.dp at 1f.
    val spacing = lerp(ItemSizeXs, ItemSizeXxs, size)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        LazyRow(
            modifier = Modifier.padding(vertical = 12.dp),
            state = listState,
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
        ) {
            // Keys come from item.type and must be unique within the list, since LazyRow rejects
            // duplicate keys.
            items(unit.categories, key = { it.type }) { item ->
                CategoryChip(item = item, size = size)
            }
        }
    }
}
