package sectionevents

import app.result5.UiEvent

/** Events of a section header row (SectionHeaderBinding). */
sealed class SectionHeaderEvent : UiEvent() {
    sealed class Click : SectionHeaderEvent() {
        /** The header's "show more" link was tapped. */
        object ShowMore : Click()
    }
}
