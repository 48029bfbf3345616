package app.ordertotal.header

import android.view.View
import android.widget.TextView
import app.home.realtime.BaseViewHolder
import app.order.total.summary.OrderTotalSummaryItem
import kr.zalnobex.me.idus.R

/**
 * The header row of the order total list: a group's summary row (OrderTotalSummaryItem, built by ApiResultHandler
 * kind 14: an artist group's name with its total, or the support amount) shows its title and amount; the layout is a
 * plain one, so the holder sets them itself.
 */
class OrderTotalHeaderViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        val summary = item as OrderTotalSummaryItem
        itemView.findViewById<TextView>(R.id.tv_order_total_header_title)!!.text = summary.title
        itemView.findViewById<TextView>(R.id.tv_order_total_header_amount)!!.text = summary.amount
    }
}
