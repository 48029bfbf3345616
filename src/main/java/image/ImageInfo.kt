package image

/**
 * An image row with one caption: what ImageTextBinding12 (its impl ItemImageBinding4) shows for
 * OrderCancelViewHolder's view type 7. The impl loads [imageUrl] into the image and sets [text]
 * on the caption.
 */
open class ImageInfo(
    val imageUrl: String?,
    @JvmField val text: String?
)
