package ot

import androidx.recyclerview.widget.DiffUtil
import kr.jalveren.iduscommon.v2.ui.common.adapters.ListAdapterWithHeader
import pt.ReviewItem

/**
 * The image slots of a review form (AbstractWritingReviewViewModel.imageAdapter): one row per picked or uploaded
 * image plus the trailing "add image" slot, without a header.
 */
class ReviewImageAdapter(
    itemSet: ListAdapterWithHeader.ItemSet,
    diffCallback: DiffUtil.ItemCallback<ReviewItem>
) : ListAdapterWithHeader<ReviewItem>(null, itemSet, diffCallback)
