package qt

import android.annotation.SuppressLint
import android.content.DialogInterface
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractWritingReviewViewModel
import pt.ReviewItem

/** The confirm button of "delete this photo?" on a review form: removes [item] from the form's image slots. */
class DeleteImageClickListener(
    private val viewModel: AbstractWritingReviewViewModel,
    private val item: ReviewItem
) : DialogInterface.OnClickListener {
    // The adapter holds the same list instance, so the whole list is redrawn after the in-place removal.
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(dialog: DialogInterface, which: Int) {
        viewModel.items.remove(item)
        viewModel.imageAdapter.notifyDataSetChanged()
        dialog.dismiss()
    }
}
