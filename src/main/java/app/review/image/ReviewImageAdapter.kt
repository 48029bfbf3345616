/*
 * Feeds ReviewImageItem rows into the review image layout through FilterViewHolder and supplies a
 * DiffUtil item callback, created lazily, for comparing rows.
 */
package app.review.image

import android.view.View
import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.adapter.FilterViewHolder
import kr.zalnobex.me.idus.R

class ReviewImageAdapter : SimpleListAdapter<ReviewImageItem>(R.layout.layout_review_write_image_item)  {

    val itemDiffer = lazy { ReviewImageDiffCallback() }

    override fun createViewHolder(view: View): BindingViewHolder<ReviewImageItem, n_2> {
        return FilterViewHolder(2, view) as BindingViewHolder<ReviewImageItem, ViewDataBinding>
    }

    class ReviewImageDiffCallback : DiffUtil.ItemCallback<ReviewImageItem>() {

        override fun areContentsTheSame(oldItem: ReviewImageItem, newItem: ReviewImageItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areItemsTheSame(oldItem: ReviewImageItem, newItem: ReviewImageItem): Boolean {
            // The identity key is imageUrl joined with position, e.g. "a.jpg" at position 2 gives
            // "a.jpg2"; since position is the list index, moving an image changes its key.
            return oldItem.run { imageUrl + position } == newItem.run { imageUrl + position }
        }
    }
}
