package app.artist.main

import app.result5.BaseEvent

/** The unfollow confirmation was shown, from the quick profile or from the top bar. */
sealed class UnfollowAlertImpression : BaseEvent() {
    object FromQuickProfile : UnfollowAlertImpression()
    object FromTopNavigation : UnfollowAlertImpression()
}

/** The loyalty banner of the quick profile came into view. */
object LoyaltyBannerImpression : BaseEvent()

/** The artist notice of the quick profile came into view. */
object CyreNixImpression : BaseEvent()
