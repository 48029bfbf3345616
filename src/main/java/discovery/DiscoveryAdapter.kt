package discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.product.ui.ProductItemState
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import product.holder.ProductHolder

/**
 * A list of product cards; [kind] picks the card: 2 is the grid card (layout_list_card_2, bound by
 * ProductHolder), as the bundle discount screen shows its products.
 */
class DiscoveryAdapter(private val kind: Int) : ListAdapter<ProductItemState, ProductHolder>(DIFF) {

    private val layoutRes = when (kind) {
        2 -> R.layout.layout_list_card_2
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        ProductHolder(parent.inflateView(layoutRes))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ProductItemState>() {
            override fun areItemsTheSame(oldItem: ProductItemState, newItem: ProductItemState) =
                oldItem.productResponse.uuid == newItem.productResponse.uuid

            override fun areContentsTheSame(oldItem: ProductItemState, newItem: ProductItemState) = oldItem === newItem
        }
    }
}
