package xs

import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel

/**
 * Keyboard height monitor of the comment screen: the view model attaches itself, and the monitor
 * answers the keyboard height that the view model last recorded (0 while none is attached or the
 * keyboard is hidden).
 */
class CommentListener {

    var viewModel: CommentViewModel? = null

    fun currentHeight(): Int = viewModel?.keyboardHeight?.value ?: 0
}
