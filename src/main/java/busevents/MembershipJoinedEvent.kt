package busevents

/**
 * Posted on the app's event bus once the user has joined the membership from its join sheet, so
 * that screens showing membership state can refresh.
 */
object MembershipJoinedEvent
