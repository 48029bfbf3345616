/*
 * Holds one video entry with its text, media URLs, related product item states and an optional
 * event listener.
 */
package app.media3

import app.event3.EntityEventListener
import app.product.ui.ProductItemState

/**
 * 비디오 아이템 모델
 */
data class VideoItemViewModel(
    val id: Long,
    val title: String,
    val description: String,
    val videoUrl: String,
    val thumbnailUrl: String,
    val productViewModels: List<ProductItemState>,
    val eventNotifier: EntityEventListener?
) {
    /**
     * Secondary constructor for entries without products or a listener: productViewModels becomes
     * an empty list and eventNotifier becomes null.
     */
    constructor(
        title: String,
        description: String,
        videoUrl: String,
        thumbnailUrl: String,
        id: Long
    ) : this(
        title = title,
        description = description,
        videoUrl = videoUrl,
        thumbnailUrl = thumbnailUrl,
        id = id,
        productViewModels = emptyList(),
        eventNotifier = null
    )
}
