package usecase

import android.text.Editable
import android.text.TextWatcher
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.viewmodel.CommentBottomSheetViewModel

/**
 * Hands every change of the comment input to the sheet's view model, which then updates the length
 * warning and the submit button.
 */
class CommentTextWatcher(private val viewModel: CommentBottomSheetViewModel) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        viewModel.textChangedListener(s?.toString().orEmpty())
    }
}
