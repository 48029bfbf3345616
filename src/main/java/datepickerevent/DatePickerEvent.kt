package datepickerevent

import viewevent.ViewEvent

/** Events of the date selection sheet. */
sealed class DatePickerEvent : ViewEvent {
    /** Opens [link] and closes the sheet. */
    class OpenLink(val link: String) : DatePickerEvent()

    /** Sets the picker to [date], written in [pattern]. */
    class SetDate(val pattern: String, val date: String) : DatePickerEvent()
}
