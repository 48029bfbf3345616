package callbacks

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import app.util.Result2
import functions.Callback

/**
 * The answer of a comment written in the comment sheet's editor (CommentWriteBinding's submit, kind 17): handed to
 * the sheet's [viewModel] (CommentBottomSheetViewModel.onCommentWritten). [kind] is the builder's case number.
 */
class WriteResultCallback(val kind: Int, private val viewModel: CommentBottomSheetViewModel) : Callback {
    override fun invoke(result: Any?): Any? {
        viewModel.onCommentWritten(result as Result2<*>)
        return Unit
    }
}
