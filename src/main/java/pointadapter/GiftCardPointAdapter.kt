package pointadapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import app.camera.session.ProcessorSessionItem
import app.selection.ChoiceItem
import brireto.bottom.HistoryEndItem
import brireto.divider.PointDivider
import brireto.empty.EmptyHistoryItem
import dorvezo.Selectable
import giftcardpointevents.DorveZoEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.giftcard.point.item.DorveZoViewType
import pointevent.GiftCardPointEvent
import pointloadmore.DorveZoLoadMoreItem

/**
 * The gift card point list of DorveZoActivity, in the order its view model pages it: the point
 * dashboard (ProcessorSessionItem) and the divider on the first page, the history entries
 * (ChoiceItem), the end row (HistoryEndItem) or, without entries, the empty row (EmptyHistoryItem),
 * and the load-more row while another page exists. [submitList] replaces the whole list.
 * Row taps go to the row's listener (the view model) as entity updates: the dashboard's received
 * gift card link (logged as GiftCardGiven, then DorveZoEvent.OpenReceivedList), the empty row's
 * link (DorveZoEvent.OpenUrl) and the load-more retry (GiftCardPointEvent.LoadMore).
 */
class GiftCardPointAdapter : RecyclerView.Adapter<GiftCardPointAdapter.RowHolder>() {

    private val items = ArrayList<Any>()

    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is Selectable -> item.viewType
        is PointDivider -> DorveZoViewType.HEADER.ordinal
        is EmptyHistoryItem -> DorveZoViewType.EMPTY.ordinal
        is HistoryEndItem -> DorveZoViewType.FOOTER.ordinal
        else -> throw IllegalArgumentException("$item is not defined")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        when (DorveZoViewType.values()[viewType]) {
            DorveZoViewType.SUMMARY -> SummaryHolder(parent)
            DorveZoViewType.HEADER -> DividerHolder(parent)
            DorveZoViewType.CONTENT -> HistoryHolder(parent)
            DorveZoViewType.FOOTER -> EndHolder(parent)
            DorveZoViewType.EMPTY -> EmptyHolder(parent)
            DorveZoViewType.LOAD_MORE -> LoadMoreHolder(parent)
        }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.bind(items[position])
    }

    abstract class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: Any)
    }

    private class SummaryHolder(parent: ViewGroup) : RowHolder(column(parent)) {
        private val title = text(itemView as LinearLayout, 14f)
        private val available = text(itemView as LinearLayout, 22f)
        private val expiring = text(itemView as LinearLayout, 12f)
        private val received = text(itemView as LinearLayout, 14f)

        override fun bind(item: Any) {
            val summary = item as ProcessorSessionItem
            val res = itemView.resources
            title.setText(R.string.gift_card_point)
            available.text = res.getString(R.string.format_point, summary.label.orEmpty())
            // The points that expire soon show only when there are any.
            expiring.visibility = if (summary.code > 0) View.VISIBLE else View.GONE
            expiring.text = res.getString(R.string.expired_notice, res.getString(R.string.format_point, summary.code.toString()))
            // Gift cards waiting to be accepted link to the received gift card list.
            received.visibility = if (summary.enabled) View.VISIBLE else View.GONE
            received.setText(R.string.gift_card_receive)
            received.setOnClickListener {
                summary.mode?.onEntityUpdated(GiftCardPointEvent.GiftCardGiven)
                summary.mode?.onEntityUpdated(DorveZoEvent.OpenReceivedList)
            }
        }
    }

    private class DividerHolder(parent: ViewGroup) : RowHolder(View(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent, 8))
        setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5))
    }) {
        override fun bind(item: Any) = Unit
    }

    /** One history entry: the amount (plus for earned, red for used), the date and the description. */
    private class HistoryHolder(parent: ViewGroup) : RowHolder(column(parent)) {
        private val amount = text(itemView as LinearLayout, 16f)
        private val date = text(itemView as LinearLayout, 12f)
        private val description = text(itemView as LinearLayout, 14f)

        override fun bind(item: Any) {
            val entry = item as ChoiceItem
            val res = itemView.resources
            val earned = entry.code >= 0
            amount.text = res.getString(if (earned) R.string.format_plus_point else R.string.format_point, entry.code.toString())
            amount.setTextColor(ContextCompat.getColor(itemView.context, if (earned) R.color.gray_333 else R.color.red_500))
            date.text = entry.label
            description.text = entry.description
        }
    }

    private class EndHolder(parent: ViewGroup) : RowHolder(View(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent, 40))
    }) {
        override fun bind(item: Any) = Unit
    }

    /** No history yet: the gift card event's link, labelled as the response says. */
    private class EmptyHolder(parent: ViewGroup) : RowHolder(column(parent)) {
        private val link = text(itemView as LinearLayout, 14f)

        override fun bind(item: Any) {
            val empty = item as EmptyHistoryItem
            link.text = empty.label
            link.visibility = if (empty.label.isEmpty()) View.GONE else View.VISIBLE
            link.setOnClickListener { empty.listener.onEntityUpdated(DorveZoEvent.OpenUrl(empty.url)) }
        }
    }

    /** The next page loading, or after a failed load the retry. */
    private class LoadMoreHolder(parent: ViewGroup) : RowHolder(column(parent)) {
        private val progress = ProgressBar(parent.context).also { (itemView as LinearLayout).addView(it) }
        private val retry = text(itemView as LinearLayout, 14f)
        private var bound: DorveZoLoadMoreItem? = null
        private val failedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                bound?.let { show(it.isFailed.get()) }
            }
        }

        override fun bind(item: Any) {
            val loadMore = item as DorveZoLoadMoreItem
            bound?.isFailed?.removeOnPropertyChangedCallback(failedCallback)
            bound = loadMore
            loadMore.isFailed.addOnPropertyChangedCallback(failedCallback)
            retry.setText(R.string.fail_load_data_and_retry)
            retry.setOnClickListener { loadMore.listener.onEntityUpdated(GiftCardPointEvent.LoadMore) }
            show(loadMore.isFailed.get())
        }

        private fun show(failed: Boolean) {
            progress.visibility = if (failed) View.GONE else View.VISIBLE
            retry.visibility = if (failed) View.VISIBLE else View.GONE
        }
    }

    private companion object {
        fun dp(parent: ViewGroup, value: Int): Int = (value * parent.resources.displayMetrics.density).toInt()

        fun column(parent: ViewGroup): LinearLayout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = dp(parent, 16)
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun text(column: LinearLayout, sizeSp: Float): TextView = TextView(column.context).apply {
            textSize = sizeSp
            column.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
