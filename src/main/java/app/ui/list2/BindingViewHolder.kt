/*
 * Base holder that fetches its item view's data binding, which is null if the view has none, for
 * subclasses that bind one item per position.
 */
package app.ui.list2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<VM : Any, out B : ViewDataBinding?>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = DataBindingUtil.getBinding<@UnsafeVariance B>(itemView)

    abstract fun bind(position: Int, item: VM)
}
