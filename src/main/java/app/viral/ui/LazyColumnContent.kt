/*
 * Builds a lazy list body from three state holders: an optional detail header, one row per
 * product, and a trailing loading row.
 */
package app.viral.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import viralmodel.Product
import viralmodel.ViralEntry

class LazyColumnContent(
    private val detailState: State<ViralEntry?>,
    private val onDetailClick: (Any?) -> Any?,
    private val onProductClick: (Any?) -> Any?,
    private val productListState: State<List<Product>>,
    private val isLoadingState: State<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // The header item is emitted only when detailState holds a non-null entry.
        detailState.value?.let { detail ->
            listScope.item(key = "detail_header") {
                DetailHeaderContent(detail, onDetailClick, onProductClick)
            }
        }

        val items = productListState.value
        // Each product row is keyed by its productUuid, so the fixed keys "detail_header" and
        // "loading" must never equal a productUuid, since LazyColumn rejects duplicate keys.
        listScope.items(
            items = items,
            key = { product -> product.productUuid }
        ) { product ->
            ProductListItem(product, onDetailClick, onProductClick, productListState)
        }

        // Appended after the products, so the placeholder always sits below the last row.
        if (isLoadingState.value) {
            listScope.item(key = "loading") {
                PlaceholderContent()
            }
        }
    }
}
