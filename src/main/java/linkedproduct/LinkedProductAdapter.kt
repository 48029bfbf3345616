package linkedproduct

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DetailCardBinding
import app.solvevia.view.LinkedProductItem
import app.util3.inflateView
import kr.zalnobex.me.idus.R

/**
 * The products linked to a weekly artist article, one product card each (the talk sheet's card,
 * layout_linked_product_list_item): image, favourite mark, name and prices. The card's tap opens the product
 * and its favourite mark adds it to the wishlist (the item state posts both to its listener).
 */
class LinkedProductAdapter : RecyclerView.Adapter<LinkedProductAdapter.Holder>() {

    private val items = ArrayList<LinkedProductItem>()

    fun addItems(newItems: List<LinkedProductItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(parent.inflateView(R.layout.layout_linked_product_list_item))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding?.item = items[position].product
        holder.binding?.executePendingBindings()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: DetailCardBinding? = DataBindingUtil.getBinding(view)
    }
}
