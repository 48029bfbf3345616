package pointlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding4.BindingViewHolder
import app.home.realtime.BaseViewHolder
import app.point.PointViewListener
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType
import loading.LoadingItem

/**
 * The point history list of PointActivity, in the order the view model pages it: the rows of
 * [submitList] replace the whole list, [addItem] appends one row (the loading row) until the next
 * page arrives. Rows are drawn by the point list's layouts and holders (as app.pointhistory's
 * adapter does): the summary header and the history entries by their own view type, the loading
 * row as LOAD_MORE and any other row (the last page's footer) as FOOTER.
 */
class PointAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val items = ArrayList<Any>()

    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItem(item: Any) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is LoadingItem -> PointViewType.LOAD_MORE.ordinal
        is PointViewListener -> item.viewType
        else -> PointViewType.FOOTER.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (PointViewType.values()[viewType]) {
            PointViewType.HEADER -> BindingViewHolder(0, parent.inflateView(R.layout.layout_point_history_item_header))
            PointViewType.POINT -> BindingViewHolder(1, parent.inflateView(R.layout.layout_point_history_item))
            PointViewType.FOOTER -> RowHolder(parent.inflateView(R.layout.layout_point_history_item_footer))
            PointViewType.LOAD_MORE -> RowHolder(parent.inflateView(R.layout.layout_point_history_item_load_more))
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    /** The footer and loading rows: fixed views with nothing of the item to bind. */
    private class RowHolder(view: View) : BaseViewHolder(view)
}
