package app.review.wrote

import app.result5.UiEvent

/** Actions of the written reviews ("review wrote") screen that are logged. */
sealed class ReviewWroteAction : UiEvent() {
    /** A product of a written review was tapped; [productUuid] identifies it. */
    class ClickProduct(val productUuid: String) : ReviewWroteAction()
}
