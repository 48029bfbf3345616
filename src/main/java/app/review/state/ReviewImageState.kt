/*
 * UI event wrapping one review image model.
 */
package app.review.state

import base.UiEvent
import review.ReviewImageModel

sealed class ReviewImageState : UiEvent() {
    class ImageState(val reviewImageViewModel: ReviewImageModel) : ReviewImageState()
}
