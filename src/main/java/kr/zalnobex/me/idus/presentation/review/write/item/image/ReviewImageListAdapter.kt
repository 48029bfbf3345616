/*
 * Lists the review image items of the review writing screen, with each row bound by
 * ReviewImageViewHolder on the review image item layout. Item changes are diffed off the main
 * thread by an AsyncListDiffer, which reports them back to this adapter.
 */
package kr.zalnobex.me.idus.presentation.review.write.item.image

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import kr.zalnobex.me.idus.R
import listadapter.AdapterUpdateCallback
import listadapter.BaseDetailViewHolder
import listadapter.ItemAdapter
import reviewimage.ReviewImageItem
import reviewimage.ReviewImageViewHolder

class ReviewImageListAdapter : ItemAdapter<ReviewImageItem>(R.layout.review_write_image_list_item_view) {

    override fun createViewHolder(view: View): BaseDetailViewHolder<ReviewImageItem, ViewDataBinding> =
        ReviewImageViewHolder(view) as BaseDetailViewHolder<ReviewImageItem, ViewDataBinding>

    /**
     * Built on first access; ReviewImageDiffCallback compares the items, and AdapterUpdateCallback
     * passes the resulting updates to this adapter.
     */
    val differ: AsyncListDiffer<ReviewImageItem> by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(ReviewImageDiffCallback()).build()
        )
    }
}
