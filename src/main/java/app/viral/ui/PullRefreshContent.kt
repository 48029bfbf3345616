/*
 * Chooses what fills the pull-to-refresh box: a loading box while isLoading is true, an empty
 * state when there is neither a detail entry nor any related product, and otherwise a full-size
 * white LazyColumn. The column's body is a LazyColumnContent built from these same state holders.
 */
package app.viral.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import app.bulletlist.LoadingIndicators.OutlinedBox
import viralmodel.Product
import viralmodel.ViralEntry

@Composable
fun BoxScope.PullRefreshContent(
    listState: LazyListState,
    detailState: MutableState<ViralEntry?>,
    relatedItems: MutableState<List<Product>>,
    productItems: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    onProductClick: (Any?) -> Any?,
    onRetry: (Any?) -> Any?
) {
    if (isLoading.value) {
        OutlinedBox()
    } else if (detailState.value == null && relatedItems.value.isEmpty()) {
        EmptyState(null)
    } else {
        // remember keys on the holder objects rather than their values, so the content is rebuilt
        // only when a different holder is passed, never for new callbacks alone. productItems
        // becomes the loading-row flag, and onRetry fills the product-click slot.
        val content = remember(detailState, relatedItems, productItems) {
            LazyColumnContent(detailState, onProductClick, onRetry, relatedItems, productItems)
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white), RectangleShape),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp),
            content = content
        )
    }
}
