package kr.zalnobex.me.idus.v2.presentation.review.write.item.image

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import kr.zalnobex.me.idus.R
import app.ui.list2.AdapterUpdateCallback
import wl.BaseListAdapter
import wl.BaseViewHolder
import app.review.image.ReviewImageItem
import wl0.ReviewImageViewHolder

/**
 * Binds review image items to the write-screen image layout; the differ below drives list updates
 * asynchronously.
 */
class ReviewImageListAdapter : BaseListAdapter<ReviewImageItem>(
    layoutId = R.layout.layout_review_write_image_item
) {
    override fun createViewHolder(view: View): BaseViewHolder<ReviewImageItem, ViewDataBinding> {
        return ReviewImageViewHolder(view) as BaseViewHolder<ReviewImageItem, ViewDataBinding>
    }

    /**
     * Built on first access so the callback captures the fully constructed adapter; items are
     * compared by ReviewImageItemDiffCallback.
     */
    val differ: Lazy<AsyncListDiffer<ReviewImageItem>> = lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(ReviewImageItemDiffCallback())
                .build()
        )
    }
}
