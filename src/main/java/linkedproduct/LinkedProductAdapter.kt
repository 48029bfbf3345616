package linkedproduct

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.solvevia.view.LinkedProductItem

/**
 * The products linked to a weekly artist article, one row each with the product title; a tap
 * opens the product (the item posts its click to its listener).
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
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView,
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position].product
        holder.title.text = product.title
        holder.title.setOnClickListener { product.postItemClick() }
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)
}
