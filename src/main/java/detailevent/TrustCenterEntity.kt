package detailevent

import logevent.LogEvent

/** Events of the trust center section of the product detail. */
sealed class TrustCenterEntity : LogEvent {

    class ReportClick : TrustCenterEntity()
}
