/*
 * List adapter of strings that inflates the given layout and binds each row through a
 * DynamicViewHolder, cast to the BindingViewHolder type the base adapter expects.
 */
package app.imagelist

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.review.list2.DynamicViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class StringViewHolderFactory(@LayoutRes layoutId: Int) : SimpleListAdapter<String>(layoutId) {
    override fun createViewHolder(view: View): BindingViewHolder<String, ViewDataBinding> {
        return DynamicViewHolder(3, view) as BindingViewHolder<String, ViewDataBinding>
    }
}
