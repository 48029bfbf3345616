package app.category.header.event

import app.result5.UiEvent

/** Events of the category product list's header row (CategoryHeaderViewModel). */
sealed class CategoryHeaderEvent : UiEvent() {

    /** The header row became mostly visible; carries the data the row shows. */
    class Impression(val headerData: Any?) : CategoryHeaderEvent()
}
