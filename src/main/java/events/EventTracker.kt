package events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift.holder.ItemModel
import app.gift.item.GiftItemModel
import app.requestinput.RequestItemModel
import cardadapter.GiftOrderRows
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.common.component.orderlist.OrderViewType
import ui.option.OptionItem2

/**
 * The order list of a sent gift (the list inside the detail's ORDER_LIST row): per artist group an
 * [ItemModel] header, then per gift a [GiftItemModel], its [OptionItem2]s and a [RequestItemModel]
 * (the gift's status), in the order the detail view model builds them. The rows use the gift
 * order list layouts that the gift checkout's list (cardadapter.GiftCardAdapter) shows.
 */
class EventTracker : RecyclerView.Adapter<EventTracker.RowViewHolder>() {
    private val items = ArrayList<Any>()

    fun clearItems() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /** Appends the rows; the detail item always carries its row list, so null is not expected here. */
    fun addItems(newItems: List<Any>?) {
        val rows = newItems!!
        val start = items.size
        items.addAll(rows)
        notifyItemRangeInserted(start, rows.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ItemModel -> OrderViewType.ARTIST
        is GiftItemModel -> OrderViewType.PRODUCT
        is OptionItem2 -> OrderViewType.OPTION
        is RequestItemModel -> OrderViewType.ORDER_STATE
        else -> throw IllegalArgumentException("Unknown gift order row: ${items[position]::class.java.name}")
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val layout = when (OrderViewType.entries[viewType]) {
            OrderViewType.ARTIST -> R.layout.layout_gift_checkout_order_artist_item
            OrderViewType.PRODUCT -> R.layout.layout_gift_checkout_order_product_item
            OrderViewType.OPTION -> R.layout.layout_gift_checkout_order_option_item
            else -> R.layout.layout_gift_checkout_order_footer_item
        }
        return RowViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Any) {
            when (item) {
                is ItemModel -> {
                    // The group header: the artist group's name; the rows carry no artist image.
                    itemView.findViewById<TextView>(R.id.tv_gift_order_artist_name)?.text = item.title
                    itemView.findViewById<ImageView>(R.id.iv_gift_order_artist)?.visibility = View.GONE
                }
                is GiftItemModel ->
                    GiftOrderRows.bindProduct(itemView, item.hasPrevious, item.productName, item.imageUrl, item.isSoldOut)
                // The view model puts "name / value" in the label, the sub-options in the text and whether
                // another option follows in the flag.
                is OptionItem2 -> GiftOrderRows.bindOption(itemView, item.label, item.optionText, item.selected)
                is RequestItemModel -> GiftOrderRows.bindFooter(itemView, item.statusText, item.showBottomDivider)
            }
        }
    }
}
