package comment.bottomsheet.event

import app.result5.BaseState

/**
 * States the comment bottom sheet's view model adds for its screen: a like request started
 * ([LoadingResult]), the input was cleared after a reply target was dropped ([InputReset]), and
 * the state posted when a reply target was set ([Failure]).
 */
sealed class CommentBottomSheetEvent : BaseState() {
    object Failure : CommentBottomSheetEvent()
    object InputReset : CommentBottomSheetEvent()
    object LoadingResult : CommentBottomSheetEvent()
}
