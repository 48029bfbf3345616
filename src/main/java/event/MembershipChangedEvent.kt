package event

/**
 * Bus event sent after the user's membership changed (joined or left), so screens that show
 * membership prices, banners or benefits reload. It carries no data.
 */
class MembershipChangedEvent
