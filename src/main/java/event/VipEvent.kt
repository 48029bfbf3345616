package event

/**
 * Events that the membership (VIP club) view model posts to its screen.
 */
sealed class VipEvent {
    /**
     * The user belongs to a team VIP membership: the VIP club data is not shown for them, and the
     * screen shows the team membership instead.
     */
    object TeamVip : VipEvent()
}
