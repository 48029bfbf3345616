package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter of the offline class screens: every item of [itemSource] is shown in the layout of
 * [baseAdapter] and bound to its data binding variable. Changes to the items are passed on to the
 * list as they happen.
 */
class DataBindingAdapter<T>(
    val baseAdapter: ItemAdapter
) : RecyclerView.Adapter<DataBindingAdapter.BindingViewHolder>() {

    /** The row layout and the data binding variable id the item is set to. */
    class ItemAdapter(@LayoutRes val layoutId: Int, val variableId: Int)

    /** The shown items. */
    class ItemSource<T> {
        val items = ObservableArrayList<T>()
    }

    val itemSource = ItemSource<T>()

    private val itemsChangedCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)

        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    init {
        itemSource.items.addOnListChangedCallback(itemsChangedCallback)
    }

    /** A row whose layout has no data binding keeps a null binding and is shown as inflated. */
    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)
    }

    override fun getItemCount(): Int = itemSource.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(baseAdapter.layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding?.apply {
            setVariable(baseAdapter.variableId, itemSource.items[position])
            executePendingBindings()
        }
    }
}
