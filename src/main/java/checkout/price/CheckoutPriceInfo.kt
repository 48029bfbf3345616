/*
 * Fills a RecyclerView with price rows, creating the adapter the first time it is needed.
 */
package checkout.price

import androidx.recyclerview.widget.RecyclerView
import app.product.summary.ProductSummary
import kr.zalnobex.me.idus.R

fun RecyclerView.bindPriceInfo(list: List<ProductSummary>?) {
    if (this.adapter == null) {
        this.adapter = CheckoutPriceAdapter(R.layout.layout_checkout_price_info_item)
    }
    (this.adapter as? CheckoutPriceAdapter)?.apply {
        // Clearing first replaces the rows, so a null list leaves the view empty.
        this.clearItems()
        if (list != null) {
            this.addItems(list)
        }
    }
}
