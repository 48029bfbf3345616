package header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one header row inflated from [layoutRes] at the top of a list (for example the gift shop's
 * anniversary header); [isVisible] false hides it. A binding layout's row gets its binding's [variables]
 * (BR id to value) and [lifecycleOwner] when it is bound.
 */
class HeaderAdapter(@LayoutRes val layoutRes: Int) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    var isVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            if (value) notifyItemInserted(0) else notifyItemRemoved(0)
        }

    /** The row binding's variables, by their BR ids. */
    val variables = HashMap<Int, Any?>()

    /** The lifecycle owner of the row's binding. */
    var lifecycleOwner: LifecycleOwner? = null

    override fun getItemCount(): Int = if (isVisible) 1 else 0

    override fun getItemViewType(position: Int): Int = layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutRes, parent, false)
        return HeaderViewHolder(binding?.root ?: inflater.inflate(layoutRes, parent, false))
    }

    /** A plain layout's content is all in the layout; a binding layout's binding gets the variables. */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        variables.forEach { (id, value) -> binding.setVariable(id, value) }
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }

    class HeaderViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)
}
