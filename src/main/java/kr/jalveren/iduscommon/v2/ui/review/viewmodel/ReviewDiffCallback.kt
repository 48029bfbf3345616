/*
 * Review rows match only when both id and revision are equal, so a new revision counts as a
 * different item; contents compare with equals.
 */
package kr.jalveren.iduscommon.v2.ui.review.viewmodel

import androidx.recyclerview.widget.DiffUtil
import pt.ReviewUiModel

class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewUiModel>() {

    override fun areItemsTheSame(oldItem: ReviewUiModel, newItem: ReviewUiModel): Boolean =
        oldItem.id == newItem.id && oldItem.revision == newItem.revision

    override fun areContentsTheSame(oldItem: ReviewUiModel, newItem: ReviewUiModel): Boolean =
        oldItem == newItem
}
