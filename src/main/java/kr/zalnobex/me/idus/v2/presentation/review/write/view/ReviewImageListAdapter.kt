/*
 * Builds rows for a review-image list, inflating either an image layout or an add layout by view
 * type, while list changes are diffed asynchronously.
 */
package kr.zalnobex.me.idus.v2.presentation.review.write.view

import adapter.AdapterUpdateCallback
import adapter.ListBaseAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import kr.zalnobex.me.idus.R
import reviewimage.ReviewImageBaseViewHolder
import app.review.image.ReviewImageItem
import reviewimageaddholder.ReviewImageAddViewHolder
import reviewimageholder.ReviewImageViewHolder
import viewext.inflate

class ReviewImageListAdapter : ListBaseAdapter<ReviewImageViewType, ReviewImageItem>() {

    /**
     * Created on first access; AsyncListDiffer compares submitted lists off the main thread and
     * reports the resulting changes to this adapter through AdapterUpdateCallback.
     */
    val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(HomeDataProvider()).build()
        )
    }

    /**
     * viewType is used as an index into ReviewImageViewType.values(): 0 gives IMAGE and 1 gives
     * ADD, while any other value throws ArrayIndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReviewImageBaseViewHolder = when (ReviewImageViewType.values()[viewType]) {
        ReviewImageViewType.IMAGE -> ReviewImageViewHolder(parent.inflate(R.layout.layout_review_write_image))
        ReviewImageViewType.ADD -> ReviewImageAddViewHolder(parent.inflate(R.layout.layout_review_write_image_add))
    }
}
