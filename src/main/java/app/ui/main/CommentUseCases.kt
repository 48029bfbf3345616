package app.ui.main

import app.camera.api.BlockApiHolder
import app.camera.api.DeleteApiHolder
import app.camera.api.EditApiHolder
import app.camera.api.LikeApiHolder
import app.camera.api.ReportApiHolder
import app.camera.api.UnifiedCommentApiHolder
import app.empathy.LikeEmpathyUseCase
import app.empathy.RemoveEmpathyUseCase

/**
 * The comment bottom sheet's use cases (comment.bottomsheet.viewmodel.CommentBottomSheetViewModel):
 * recent comments, comments by empathy, replies, delete, edit, one comment, and adding and removing
 * an empathy. Stood merged into [MainViewState] (its eight-argument form) before.
 */
class CommentUseCases(
    val reportApiHolder: ReportApiHolder,
    val likeApiHolder: LikeApiHolder,
    val blockApiHolder: BlockApiHolder,
    val deleteApiHolder: DeleteApiHolder,
    val editApiHolder: EditApiHolder,
    val unifiedCommentApiHolder: UnifiedCommentApiHolder,
    val likeEmpathyUseCase: LikeEmpathyUseCase,
    val removeEmpathyUseCase: RemoveEmpathyUseCase
) {
    /** The comment editor's comment writes (CommentWriteBinding's submit), through the unified comment API. */
    val commentRepository get() = repository.CommentRepository(unifiedCommentApiHolder.unifiedCommentApis)

    /** The comment editor's reply writes, through the same API. */
    val replyRepository get() = repository.ReplyRepository(unifiedCommentApiHolder.unifiedCommentApis)
}
