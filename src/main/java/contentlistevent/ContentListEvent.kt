package contentlistevent

import app.result5.BaseState

/** States of a content list. */
sealed class ContentListEvent : BaseState() {
    /** The contents were loaded; [items] replace the list. */
    class ItemsLoaded(val items: List<Any>) : ContentListEvent()

    /** Loading failed; [items] show the error in place of the list. */
    class ErrorLoaded(val items: List<Any>) : ContentListEvent()
}
