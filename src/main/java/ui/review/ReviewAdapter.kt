/*
 * A list adapter for ReviewItem rows with the given layout, where each row gets a ReviewViewHolder
 * built from 1 and the row's view.
 */
package ui.review

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import viewholder.ReviewViewHolder

class ReviewAdapter(layoutResId: Int) :
    SimpleListAdapter<ReviewItem>(layoutResId) {

    override fun createViewHolder(view: View): BindingViewHolder<ReviewItem, ViewDataBinding> {
        return ReviewViewHolder(1, view)
    }
}
