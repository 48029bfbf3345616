/*
 * Wraps a product state as a search-result list item whose view type is mapped by ViewMappers.
 */
package ui.badge

import app.bridge.ViewMappers
import app.product.ui.ProductItemState
import search.result.adapter.SearchResultViewTypeHolder

class BadgeItem(val data: ProductItemState) : SearchResultViewTypeHolder {
    override val viewType: Int get() {
        return ViewMappers.toSearchResultViewType(this).ordinal
    }
}
