package app.artist.comment

/** A comment row whose text is shown. */
data class ReviewItem(val info: ReviewInfo)
