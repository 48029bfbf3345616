package reviewpreview

import app.event3.EntityEventListener

/** The "more reviews" entry after a product detail's review preview. */
class ReviewPreviewMoreItem(
    val productUuid: String,
    val artistUuid: String,
    val listener: EntityEventListener
)
