/*
 * Base holder that creates the data binding of type B for its item view once at construction.
 * Subclasses fill views in bind(position, item).
 */
package app.ui.list

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<VM, B : ViewDataBinding>(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: B? = androidx.databinding.DataBindingUtil.bind(view)
    abstract fun bind(position: Int, item: Any?)
}
