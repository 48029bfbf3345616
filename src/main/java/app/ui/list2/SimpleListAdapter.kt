/*
 * Adapter for lists with one row layout: every holder inflates layoutRes and is made by the
 * subclass, then bound from the items list by position.
 */
package app.ui.list2

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util3.inflateView

abstract class SimpleListAdapter<VM : Any>(
    @LayoutRes
    val layoutRes: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<VM>()

    override fun getItemCount(): Int = items.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView(layoutRes)
        return createViewHolder(view)
    }

    abstract fun createViewHolder(itemView: View): BindingViewHolder<VM, ViewDataBinding>

    fun addItems(items: List<VM>) {
        // Read before addAll, since itemCount is items.size; e.g. with 3 items, adding 2 reports
        // positions 3 and 4.
        val startUpdate = itemCount
        this.items.addAll(items)
        notifyItemRangeChanged(startUpdate, items.size)
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes createViewHolder made every holder.
        onBindViewHolder(holder as BindingViewHolder<VM, ViewDataBinding>, position)
    }

    open fun onBindViewHolder(viewHolder: BindingViewHolder<VM, ViewDataBinding>, position: Int) {
        // A position past the end of the list binds nothing instead of throwing.
        val item = items.getOrNull(position) ?: return
        viewHolder.bind(position, item)
    }
}
