package availabletrialevent

import app.result5.UiEvent

/**
 * What the available-trial (campaign list) tab asks its screen to do; LanteVikMainActivity.handleEvent
 * acts on each case.
 */
sealed class AvailableTrialEvent : UiEvent() {
    /** Opens the application screen of campaign [campaignId] (passed on as the "campaign_id" string extra). */
    class ApplyCampaign(val campaignId: String) : AvailableTrialEvent()

    /** Opens the feed event list above the main screen's community tab. */
    object ShowFeedEventList : AvailableTrialEvent()
}
