package app.artist.comment

import app.event3.EntityEventListener

/** What one comment row shows, and where its clicks go. */
data class ReviewInfo(
    val id: String,
    val imageUrl: String,
    val text: String,
    val writerName: String,
    val isSecret: Boolean,
    val canDelete: Boolean,
    val isTop: Boolean,
    val isBottom: Boolean,
    val isHighlighted: Boolean,
    val eventNotifier: EntityEventListener
)
