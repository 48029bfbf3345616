package kr.zalnobex.me.idus.presentation.home.miretec.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.BR

/**
 * A list section of one row (the category best screen's guide-button footer and sort row): the row is either a view the
 * screen built ([setView]) or a data-bound layout whose `viewModel` variable is set ([setBinding]). Nothing is shown until
 * one of them is set.
 */
class SingleItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var view: View? = null

    @LayoutRes
    private var layoutRes: Int = 0
    private var viewModel: Any? = null

    /** Shows [view] as the one row. */
    fun setView(view: View) {
        this.view = view
        layoutRes = 0
        notifyDataSetChanged()
    }

    /** Shows [layoutRes] as the one row, bound to [viewModel]. */
    fun setBinding(@LayoutRes layoutRes: Int, viewModel: Any?) {
        this.layoutRes = layoutRes
        this.viewModel = viewModel
        view = null
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (view != null || layoutRes != 0) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = view ?: DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutRes, parent, false
        ).root
        // A view of an earlier list is detached before it is shown again.
        (itemView.parent as? ViewGroup)?.removeView(itemView)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(holder.itemView)?.run {
            setVariable(BR.viewModel, viewModel)
            executePendingBindings()
        }
    }
}
