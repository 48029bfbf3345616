package photoreviewevent

import app.result5.UiEvent

/** Updates of the photo review detail sheet that its view model handles in onBeforeEntityUpdated. */
sealed class PhotoReviewUpdate : UiEvent() {
    /** Flips the view model's loadingState.visible. */
    object Changed : PhotoReviewUpdate()
}
