/*
 * Shows showroom products in an endless loop. Every row uses a MultiTypeViewHolder of kind 0.
 */
package app.review.list

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.category.showroom.ShowroomProducts
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

internal class LoopingAdapter(
    @LayoutRes resId: Int
) : SimpleListAdapter<ShowroomProducts>(resId) {

    // With more than one item the list is reported as endless; positions wrap in onBindViewHolder.
    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun createViewHolder(
        view: View
    ): BindingViewHolder<ShowroomProducts, ViewDataBinding> =
        @Suppress("UNCHECKED_CAST") (MultiTypeViewHolder(0, view) as BindingViewHolder<ShowroomProducts, ViewDataBinding>)

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ShowroomProducts, ViewDataBinding>,
        position: Int
    ) {
        // This guards the modulo below against dividing by zero.
        if (items.isEmpty()) return
        // With 3 items, position 7 binds item 1 (7 % 3 = 1), so scrolling cycles through the list.
        super.onBindViewHolder(viewHolder, position % items.size)
    }
}
