package app.observer

import app.comment.state.CommentView
import app.comment.state.SubscriptionHolder
import app.event4.PrineLorEmpathyStatusChanged

/**
 * The empathy-status subscription of SubscriptionHolder (kind 14, the only kind built): the event's
 * new empathy count and state go to the holder's comment view, whose showContent takes them as
 * (count, target uuid, content type, state), as its implementers (PrineLorViewModel,
 * ArtistFeedViewModel) read them.
 */
class StateCallback(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val holder = target as SubscriptionHolder
        val event = p1 as PrineLorEmpathyStatusChanged
        (holder.view as CommentView).showContent(event.empathyCount, event.targetUuid, event.contentType, event.isEmpathy)
        return Unit
    }
}
