package landing

/** The call-to-action of the team membership landing was tapped by a user who is already VIP. */
object TeamLandingVipEvent
