package comment

import app.result5.UiEvent
import commentreply2.CommentReplyViewModel
import itemmodels.ItemInfoModel
import viewevent.ViewEvent

/** Events of the comments of a product or story, sent to the screen showing them. */
sealed class CommentEvent : UiEvent(), ViewEvent {
    /** "More" on the comments of [targetUuid] by the artist [artistUuid] was clicked. */
    class MoreClick(val targetUuid: String, val artistUuid: String) : CommentEvent()

    /** The comments were loaded; [items] replace the list. */
    class ItemsLoaded(val items: List<Any>) : CommentEvent()

    /** A comment was posted. */
    object SubmitSuccess : CommentEvent()

    /** The comment editor's submit was pressed with a text to send (app.binding2.CommentWriteBinding). */
    object Submit : CommentEvent()

    /** The comment editor's reply header was closed: the reply target is dropped (app.binding2.CommentWriteBinding). */
    object Dismiss : CommentEvent()

    /** The comment sheet closes itself. */
    object CloseSelf : CommentEvent()

    /** The loading dialog is dismissed. */
    object DismissDialog : CommentEvent()

    /** The reply was dropped; the input is cleared. */
    object NoCommentReply : CommentEvent()

    /** Asks whether to drop the reply being written. */
    object SubmitError : CommentEvent()

    /** Scrolls the comments to [page]. */
    class PageSelected(val page: Int) : CommentEvent()

    /** Events of the comment input bar (app.binding2.CommentInputBinding). */
    sealed class InputEvent : CommentEvent() {
        /** The input bar was tapped to submit. */
        object SubmitClick : InputEvent()
    }

    /** Events of a comment's reply group (its more-replies row, [CommentReplyViewModel]). */
    sealed class MoreReply : CommentEvent() {
        /** The group's toggle: loads the next replies, or folds them once every page is loaded. */
        class Toggle(val item: CommentReplyViewModel) : MoreReply()
    }

    /** Delete was chosen on a row; the comment sheet asks for confirmation before deleting. */
    sealed class Delete : CommentEvent() {
        class Comment(val comment: ItemInfoModel) : Delete()
        class Reply(val reply: ItemInfoModel) : Delete()
    }

    /** The writer's profile on the comment row [user] was tapped. */
    class OpenProfile(val user: ItemInfoModel) : CommentEvent()
}
