/*
 * Handles a dialog button click for two screens picked by kind; first and second are cast to that
 * screen's types, and which is ignored, so any button using this listener acts the same.
 */
package app.observer

import android.content.DialogInterface
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.productdetail.handler.ProductDetailStatusHandler
import commentsheet.CommentItemModel
import reviewcomment.ReviewInfo

class DialogClickListener(
        val first: Any,
        val kind: Int,
        val second: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(kind) {
            0 -> {
                val activity = first as ProductDetailActivity
                val reviewInfo = second as ReviewInfo

                dialog.dismiss()
                val viewModel = activity.productDetailViewModel
                // LOADING is set before the use case runs; ProductDetailStatusHandler with kind 0
                // receives the result.
                viewModel.uiState.networkStatus.set(NetworkStatus.LOADING)
                viewModel.useCases.reviewCommentUseCase.execute(
                    reviewInfo.tagId,
                    reviewInfo.hashTagName,
                    ProductDetailStatusHandler(viewModel, 0)
                )
            }
            else -> {
                // Any kind other than 0 takes this path, so first must be a CommentBottomSheet and
                // second a Delete action.
                val commentBottomSheet = first as CommentBottomSheet
                val comment = (second as CommentItemModel.Action.Delete).item

                commentBottomSheet.viewModel.deleteComment(comment)
                dialog.dismiss()
            }
        }
    }
}
