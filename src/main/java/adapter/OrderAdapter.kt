package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener

/**
 * The order list adapter of the offline class screens: every item of [itemSource] is shown in the
 * layout of [itemBinder] and bound to its data binding variable, and a tap on a row goes to
 * [itemClickListener] with the row's item. The owner announces changes of the items itself.
 */
class OrderAdapter<T : Any>(
    val itemBinder: ItemBinding,
    val itemClickListener: ItemClickListener? = null
) : RecyclerView.Adapter<OrderAdapter.BindingViewHolder>() {

    /** The row layout and the data binding variable id the item is set to. */
    class ItemBinding(@LayoutRes val layoutId: Int, val variableId: Int)

    /** The shown items. */
    class ItemSource<T> {
        val items = ObservableArrayList<T>()
    }

    val itemSource = ItemSource<T>()

    /** A row whose layout has no data binding keeps a null binding and is shown as inflated. */
    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)
    }

    override fun getItemCount(): Int = itemSource.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(itemBinder.layoutId, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = itemSource.items[position]
        holder.binding?.apply {
            setVariable(itemBinder.variableId, item)
            executePendingBindings()
        }
        holder.itemView.setOnClickListener(
            itemClickListener?.let { listener -> View.OnClickListener { listener.onItemClick(item) } }
        )
    }
}
