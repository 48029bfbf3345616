package productevent

import viewevent.ViewEvent

/** Reporting the product from its detail page. */
sealed class ReportEvent : ViewEvent {
    /** The report button was clicked; [reportCenterUrl] is the report center's page. */
    class ReportClick(val reportCenterUrl: String?) : ReportEvent()
}
