/*
 * Adapter for ItemState rows that inflates the layout id it is given and binds every row with
 * WritableReviewViewHolder(2, view).
 */
package app.ui.singleitem

import android.view.View

import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding

import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

import review.WritableReviewViewHolder

internal class SingleItemFactory(layoutId: Int) :
    SimpleListAdapter<ItemState>(layoutId) {

    /**
     * The cast lets the holder satisfy the adapter's declared holder type for ItemState items.
     */
    override fun createViewHolder(view: View): BindingViewHolder<ItemState, n_2> =
        WritableReviewViewHolder(2, view) as BindingViewHolder<ItemState, ViewDataBinding>
}
