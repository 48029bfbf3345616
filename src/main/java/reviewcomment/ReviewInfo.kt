package reviewcomment

import app.event3.EntityEventListener

/**
 * hasAuthority is not kept as a property. It only feeds canReply, which is fixed at construction.
 */
class ReviewInfo(
    val reviewUuid: String,
    val title: String,
    val body: String,
    val thumbnailUrl: String,
    val isEditable: Boolean,
    val isReplyAllowed: Boolean,
    val isSecret: Boolean,
    val isVisible: Boolean,
    hasAuthority: Boolean,
    val author: EntityEventListener
) {
    // Replying needs both the review's permission and the viewer's authority
    val canReply: Boolean = isReplyAllowed && hasAuthority
}
