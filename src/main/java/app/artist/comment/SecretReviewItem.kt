package app.artist.comment

/** A secret comment row: only its writer and the artist see the text. */
data class SecretReviewItem(val info: ReviewInfo)
