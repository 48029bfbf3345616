/*
 * Provides the list adapter for checkout price rows, where each ProductSummary row is drawn by a
 * ProductDetailViewHolder on the layout given to the constructor.
 */
package checkout.price

import android.view.View
import androidx.databinding.ViewDataBinding
import app.factory.ProductDetailViewHolder
import app.product.summary.ProductSummary
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class CheckoutPriceAdapter(layoutRes: Int) : SimpleListAdapter<ProductSummary>(layoutRes) {

    override fun createViewHolder(view: View): BindingViewHolder<ProductSummary, ViewDataBinding> {
        // The cast only changes the declared generic type, so this holder has to be able to bind
        // ProductSummary items.
        @Suppress("UNCHECKED_CAST")
        return ProductDetailViewHolder(6, view) as BindingViewHolder<ProductSummary, ViewDataBinding>
    }
}
