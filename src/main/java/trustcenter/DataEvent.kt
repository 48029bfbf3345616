package trustcenter

import app.result5.UiEvent

/** Events of the product detail's provision (product information notice) row. */
sealed class DataEvent : UiEvent() {
    /** The row was opened ([expanded] true) or closed by a tap on its header (TrustCenterBinding). */
    class ToggleChanged(val expanded: Boolean) : DataEvent()
}
