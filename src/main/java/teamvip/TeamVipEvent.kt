package teamvip

import logevent.LogEvent

/** Taps on the team VIP club screen, handed to its log service. */
sealed class TeamVipEvent : LogEvent {
    /** An empty member slot was tapped to invite a member. */
    object InviteSlotClicked : TeamVipEvent()

    /** The invite-member button was tapped. */
    object InviteButtonClicked : TeamVipEvent()

    /** The banner was tapped. */
    object BannerClicked : TeamVipEvent()
}
