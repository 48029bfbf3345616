package app.orderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import orderlist.OrderHeaderRow
import orderlist.OrderListItem
import orderlist.OrderProductRow

/**
 * The rows of the order list screen (OrderListActivity): an order's header (date, total) followed by its products
 * (name, state), as two-line rows. The screen's binding hands it the view model's rows and the tap handler
 * ([submit]); favourite changes posted elsewhere are kept per product ([onUpdateFavorite]) and mark the product's row
 * as activated.
 */
class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.RowHolder>() {

    private val rows = ArrayList<OrderListItem>()
    private val favorites = HashMap<String, Boolean>()
    private var onRowClick: ((OrderListItem) -> Unit)? = null

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = checkNotNull(view.findViewById<TextView>(android.R.id.text1))
        val subtitle: TextView = checkNotNull(view.findViewById<TextView>(android.R.id.text2))
    }

    /** Shows [items] in place of the current rows; a tap on a row goes to [onClick]. */
    fun submit(items: List<OrderListItem>, onClick: ((OrderListItem) -> Unit)?) {
        onRowClick = onClick
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    /** Records the favourite state of [productId] and redraws its product rows. */
    fun onUpdateFavorite(productId: String, isFavorite: Boolean) {
        favorites[productId] = isFavorite
        rows.forEachIndexed { index, row ->
            if (row is OrderProductRow && row.productUuid == productId) notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is OrderHeaderRow) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        when (row) {
            is OrderHeaderRow -> {
                holder.title.text = row.title
                holder.subtitle.text = row.subtitle
                holder.itemView.isActivated = false
            }
            is orderlist.FrequentlyPurchasedRow -> {
                holder.title.text = holder.itemView.context.getString(kr.zalnobex.me.idus.R.string.frequently_purchased_row_title)
                holder.subtitle.text = holder.itemView.context.getString(kr.zalnobex.me.idus.R.string.frequently_purchased_row_count, row.count)
                holder.itemView.isActivated = false
            }
            is OrderProductRow -> {
                holder.title.text = row.title
                holder.subtitle.text = row.subtitle
                holder.itemView.isActivated = favorites[row.productUuid] == true
            }
        }
        holder.itemView.setOnClickListener { onRowClick?.invoke(row) }
    }
}
