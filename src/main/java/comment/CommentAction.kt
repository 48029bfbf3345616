/*
 * Event raised when the delete button of a comment or reply is clicked.
 */
package comment

import app.state.UiEvent

sealed class CommentAction : UiEvent() {
    data class ClickDeleteButton(val commentId: String, val isReply : Boolean) : CommentAction()
}
