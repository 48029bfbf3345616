/*
 * List adapter for AnniversaryCard rows of a given layout; each row holder is a FilterViewHolder
 * built with 4, cast to the expected holder type.
 */
package app.listitem3

import android.view.View

import androidx.databinding.ViewDataBinding

import app.adapter.FilterViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class ListItemBinder(layout: Int) : SimpleListAdapter<AnniversaryCard>(layout) {

    override fun createViewHolder(view: View): BindingViewHolder<AnniversaryCard, ViewDataBinding> {
        return FilterViewHolder(4, view) as BindingViewHolder<AnniversaryCard, ViewDataBinding>
    }

}
