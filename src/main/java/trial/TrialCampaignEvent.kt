package trial

import viewevent.ViewEvent

/** Events of the trial campaign result screen. */
sealed class TrialCampaignEvent : ViewEvent {
    /** Opens the product [productUuid]. */
    class OpenProduct(val productUuid: String) : TrialCampaignEvent()
}
