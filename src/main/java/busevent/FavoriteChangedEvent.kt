package busevent

/**
 * Bus event sent after a product's favorite state changed, so every screen showing that product
 * can update its heart. [isRequest] is false for the changes the senders post after their request.
 */
data class FavoriteChangedEvent(
    val isFavorite: Boolean,
    val isRequest: Boolean,
    val productUuid: String
)
