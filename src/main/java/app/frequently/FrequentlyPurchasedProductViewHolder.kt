package app.frequently

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import kr.zalnobex.me.idus.R
import productlist.ProductListItem

/**
 * A product card of the frequently bought grid (FrequentlyPurchasedProductDetailActivity, PurchaseLayoutItemFactory 3,
 * layout item_frequently_purchased_product): the product's name, its artist and how often the user ordered it (the
 * answer's frequently_purchase_count); a tap opens the product (the card's click).
 */
class FrequentlyPurchasedProductViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {

    private val name: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_frequently_purchased_name))
    private val artist: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_frequently_purchased_artist))
    private val count: TextView = checkNotNull(view.findViewById<TextView>(R.id.tv_frequently_purchased_count))

    override fun bind(position: Int, item: Any) {
        val product = (item as ProductListItem).item.product
        name.text = product.name
        artist.text = product.artistName.orEmpty()
        val times = product.frequentlyPurchasedCount
        count.visibility = if (times == null) View.GONE else View.VISIBLE
        if (times != null) count.text = itemView.context.getString(R.string.frequently_purchased_count, times)
        // The card's tap: the product card's click (ProductEvent.ProductClickEvent to the screen's view model).
        itemView.setOnClickListener { item.item.onClick() }
    }
}
