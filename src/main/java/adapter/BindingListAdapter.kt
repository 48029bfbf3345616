package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener

/**
 * List adapter of the offline class screens with an optional header row: every item of
 * [dataSet] is shown in the layout of [itemLayout] and bound to its data binding variable; a tap on
 * a row goes to [itemClickListener] with the row's item. [api] is the api the screen loads its
 * items from, kept for the rows; in a grid of [spanCount] columns the header row takes the whole
 * width ([spanSizeLookup]). The callers notify the adapter after changing the items.
 */
open class BindingListAdapter<T>(
    val header: Header? = null,
    val itemLayout: ItemLayout<T>,
    val itemClickListener: ItemClickListener? = null,
    val api: Any? = null,
    val spanCount: Int = 1,
) : RecyclerView.Adapter<BindingListAdapter.BindingViewHolder>() {

    /** The header row layout and the variables bound to it (variable id to value). */
    class Header(@LayoutRes val layoutId: Int) {
        val variables = ArrayList<Pair<Int, Any?>>()
    }

    /** The item row layout and the data binding variable id the item is set to. */
    open class ItemLayout<T>(@LayoutRes val layoutId: Int, val variableId: Int)

    /** An item layout whose items are kept in a list that the screen holds itself. */
    class ItemGroup<T>(@LayoutRes layoutId: Int, variableId: Int, val items: ObservableList<T>) :
        ItemLayout<T>(layoutId, variableId)

    /** The shown items. */
    class DataSet<T>(val items: ObservableList<T>)

    val dataSet = DataSet((itemLayout as? ItemGroup<T>)?.items ?: ObservableArrayList<T>())

    private val headerCount: Int
        get() = if (header != null) 1 else 0

    /** Span sizes for a grid layout manager: the header row spans all columns, an item one. */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (position < headerCount) spanCount else 1
    }

    /** Removes every item and redraws the list. */
    fun clear() {
        dataSet.items.clear()
        notifyDataSetChanged()
    }

    /** A row whose layout has no data binding keeps a null binding and is shown as inflated. */
    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = try {
            DataBindingUtil.bind(view)
        } catch (e: Exception) {
            null
        }
    }

    override fun getItemCount(): Int = headerCount + dataSet.items.size

    /** The layout id doubles as the view type, so the header and the items never share a holder. */
    override fun getItemViewType(position: Int): Int =
        if (position < headerCount) header!!.layoutId else itemLayout.layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (position < headerCount) {
            holder.binding?.apply {
                header!!.variables.forEach { (variableId, value) -> setVariable(variableId, value) }
                executePendingBindings()
            }
            return
        }
        val item = dataSet.items[position - headerCount]
        holder.binding?.apply {
            setVariable(itemLayout.variableId, item)
            executePendingBindings()
        }
        val listener = itemClickListener
        if (listener != null && item != null) {
            holder.itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}
