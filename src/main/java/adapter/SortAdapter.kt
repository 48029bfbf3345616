package adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import filterevent.SortEvent
import item.SortItem
import kr.zalnobex.me.idus.R

/**
 * Rows of the sort sheet: one label per sort option, the selected option (the sort in use) bold. A
 * tap posts [SortEvent.SortSelected] on the option's view model, where the sort log service takes
 * it up.
 */
class SortAdapter : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    private val items = ArrayList<SortItem>()

    fun clearItems() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun addItems(newItems: List<SortItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
        ).toInt()
        val textView = AppCompatTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
        }
        return SortViewHolder(textView)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class SortViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(item: SortItem) {
            textView.text = item.label
            textView.isSelected = item.selected
            // The sort in use shows in bold and darker, as the app's selectable rows do.
            textView.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
            textView.setTextColor(ContextCompat.getColor(textView.context, if (item.selected) R.color.gray_scale01 else R.color.gray_scale02))
            textView.setOnClickListener {
                item.sortViewModel.entityEvents.stateEvent.postEvent(SortEvent.SortSelected(item))
            }
        }
    }
}
