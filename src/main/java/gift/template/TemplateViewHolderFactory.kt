/*
 * A list adapter for GiftTemplateItem rows, with the view type taken from the constructor.
 */
package gift.template

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.viewholder.factory.OrderCancelViewHolder

internal class TemplateViewHolderFactory(viewTypeRes: Int) :
    SimpleListAdapter<GiftTemplateItem>(viewTypeRes) {
    override fun createViewHolder(view: View): BindingViewHolder<GiftTemplateItem, ViewDataBinding> {
        // Each view gets an OrderCancelViewHolder built with 4, cast unchecked to the generic
        // holder type this adapter expects.
        return OrderCancelViewHolder(4, view) as BindingViewHolder<GiftTemplateItem, ViewDataBinding>
    }
}
