/*
 * A row with an optional styled title and its products, plus an observable in-stock flag that
 * starts false.
 */
package product.detail.holder

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.favorite.view.FavoriteProductItem
import productitem.ProductItem

class ProductListItem(
        val title: SpannableStringBuilder?,
        val products: List<ProductItem>
) : FavoriteProductItem() {
    val inStock = ObservableBoolean(false)
}
