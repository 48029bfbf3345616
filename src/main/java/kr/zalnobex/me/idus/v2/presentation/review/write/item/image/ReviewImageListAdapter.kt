/*
 * Adapter for the review form's image row: each ReviewImageItem is shown with the review write
 * image item layout through a FilterViewHolder. A lazily built AsyncListDiffer compares item lists
 * with the review image diff callback on a background thread and reports the resulting updates to
 * this adapter.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.item.image

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import kr.zalnobex.me.idus.R
import app.ui.list2.AdapterUpdateCallback
import app.ui.list2.SimpleListAdapter as BaseListAdapter
import app.ui.list2.BindingViewHolder as BaseViewHolder
import app.review.image.ReviewImageItem
import app.adapter.FilterViewHolder
import app.review.image.ReviewImageAdapter.ReviewImageDiffCallback as ReviewImageItemDiffCallback

class ReviewImageListAdapter : BaseListAdapter<ReviewImageItem>(
    layoutRes = R.layout.layout_review_write_image_item
) {
    override fun createViewHolder(view: View): BaseViewHolder<ReviewImageItem, ViewDataBinding> {
        return FilterViewHolder(2, view) as BaseViewHolder<ReviewImageItem, ViewDataBinding> // the review image holder (kind 2), as app.review.image.ReviewImageAdapter
    }

    /**
     * Built only on first read; the differ passes its list updates back to this adapter through
     * AdapterUpdateCallback.
     */
    val differ: Lazy<AsyncListDiffer<ReviewImageItem>> = lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(ReviewImageItemDiffCallback())
                .build()
        )
    }
}
