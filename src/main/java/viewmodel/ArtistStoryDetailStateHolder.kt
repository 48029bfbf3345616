package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import comment.CommentTarget
import livedata.SingleLiveEvent

/**
 * What the story detail screen observes (PrineLorDetailActivity): the rows of the detail list, the
 * comment sheet to open (a one-off event; null opens the sheet on the comment list) and the one-off
 * command to open the log-in screen.
 */
class ArtistStoryDetailStateHolder {

    /** The rows of the detail list, in order; each post replaces the whole list. */
    val listData = MutableLiveData<List<Any>>()

    private val commentTarget = SingleLiveEvent<CommentTarget?>()

    /** Asks the screen to open the log-in screen (a guest tapped the comment input). */
    val command = SingleLiveEvent<Unit>()

    /** What to open the comment sheet for. */
    fun viewEvent(): LiveData<CommentTarget?> = commentTarget

    fun showComments(target: CommentTarget?) {
        commentTarget.value = target
    }
}
