package kr.jalveren.clazz.online.client.ui.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import listener.ItemClickListener

/**
 * List adapter of the online class screens: optional header rows (each a layout, a binding
 * variable id and the value bound to it) above the items, which are bound to one layout through
 * [ItemBinding] and diffed on a background thread by [differ]. A tap on an item row goes to the
 * item binding's click listener; [selectFirstItem] and [selectedItem] hold the selection of
 * screens that show one item as selected.
 */
open class ListAdapterWithHeader<T>(
    val headers: Headers? = null,
    val bindHolderCallback: ItemBinding,
    val diffCallback: DiffUtil.ItemCallback<T>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Header rows: layout, binding variable id (0 or less binds nothing) and the bound value. */
    class Headers(val list: ArrayList<Triple<Int, Int, Any?>> = ArrayList())

    /** The item row layout, the binding variable the item is set to, and the row click handler. */
    data class ItemBinding(
        @LayoutRes val layoutResId: Int,
        val variableId: Int,
        val itemClickListener: ItemClickListener? = null,
    )

    /** Passes the differ's updates on with the positions moved below the header rows. */
    class OffsetListUpdateCallback(private val adapter: ListAdapterWithHeader<*>) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(adapter.headerCount + position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(adapter.headerCount + position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(adapter.headerCount + fromPosition, adapter.headerCount + toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(adapter.headerCount + position, count, payload)
        }
    }

    /** The items; built on first use, so [diffCallback] must be set by then. */
    @Suppress("UNCHECKED_CAST")
    val differ: AsyncListDiffer<T> by lazy {
        ListAdapterWithHeaderHelper(this as ListAdapterWithHeader<Any>).invoke() as AsyncListDiffer<T>
    }

    /** When set, screens select the first item of every new list. */
    var selectFirstItem: Boolean = false

    val selectedItem = ObservableField<T>()

    var lifecycleOwner: LifecycleOwner? = null

    val headerCount: Int
        get() = headers?.list?.size ?: 0

    override fun getItemCount(): Int = headerCount + differ.currentList.size

    override fun getItemViewType(position: Int): Int =
        if (position < headerCount) headers!!.list[position].first else bindHolderCallback.layoutResId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        if (position < headerCount) {
            val (_, variableId, value) = headers!!.list[position]
            if (variableId > 0) binding?.setVariable(variableId, value)
            holder.itemView.setOnClickListener(null)
        } else {
            val item = differ.currentList[position - headerCount]
            if (bindHolderCallback.variableId > 0) binding?.setVariable(bindHolderCallback.variableId, item)
            val listener = bindHolderCallback.itemClickListener
            holder.itemView.setOnClickListener(
                if (listener != null && item != null) View.OnClickListener { listener.onItemClick(item) } else null
            )
        }
        binding?.executePendingBindings()
    }

    /** A row whose layout has no data binding keeps a null binding and is shown as inflated. */
    class BindingViewHolder(view: View, lifecycleOwner: LifecycleOwner?) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = try {
            DataBindingUtil.bind<ViewDataBinding>(view)?.also { it.lifecycleOwner = lifecycleOwner }
        } catch (e: Exception) {
            null
        }
    }
}
