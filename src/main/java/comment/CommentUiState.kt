/*
 * Lists the states a comment list screen can take, where ContentList carries the loaded items and
 * whether more pages remain to load.
 */
package comment

import app.comment.list.CommentListItem
import app.state.BaseState

sealed class CommentUiState : BaseState() {
    object Empty : CommentUiState()
    object Error : CommentUiState()
    object Loading : CommentUiState()
    object Refreshing : CommentUiState()
    class ContentList(
        val list: List<CommentListItem>,
        val hasMore: Boolean,
    ) : CommentUiState()
    object Hidden : CommentUiState()
}
