package review

import app.event3.EntityEventListener

/**
 * One review photo row (ImageBinding6 / ClickableImageBinding3): the photo at [imageUrl] is shown,
 * and a click sends app.review.state.ReviewImageState.ImageState(this) to [eventNotifier]. Fields
 * are the ones the binding reads.
 */
class ReviewImageModel(
    @JvmField val imageUrl: String?,
    @JvmField val eventNotifier: EntityEventListener
)
