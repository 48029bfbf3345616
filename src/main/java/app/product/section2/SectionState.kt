/*
 * A UI event whose SectionMessage case carries a message text that may be null.
 */
package app.product.section2

import events.UiEvent

sealed class SectionState : UiEvent() {
    class SectionMessage(val message: String?) : SectionState()
}
