package replies

import app.util.Result2
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import functions.Callback
import itemmodels.ItemInfoModel

/**
 * The answer of a reply written in the comment sheet's editor (CommentWriteBinding's submit) to [replyTarget], posted
 * under the comment [commentId]: handed to the sheet's [viewModel] as a comment's answer is
 * (CommentBottomSheetViewModel.onCommentWritten: the input and its reply target are cleared, the comments reloaded).
 */
class ReplyWriteCallback(
    val replyTarget: ItemInfoModel,
    private val viewModel: CommentBottomSheetViewModel,
    val commentId: Int
) : Callback {
    override fun invoke(result: Any?): Any? {
        viewModel.onCommentWritten(result as Result2<*>)
        return Unit
    }
}
