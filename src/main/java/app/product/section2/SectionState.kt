package app.product.section2

import app.result5.UiEvent

sealed class SectionState : UiEvent() {
    /**
     * A null message is allowed, so consumers must handle it.
     */
    class SectionMessage(val message: String?) : SectionState()
}
