/*
 * A player event whose only payload is an image URL string.
 */
package app.player.event

data class ImageInfo(
    val imageUrl: String,
) : PlayerEvent
