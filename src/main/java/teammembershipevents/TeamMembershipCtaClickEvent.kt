package teammembershipevents

import logevent.LogEvent

/** The call-to-action button of the team membership landing screen was tapped. */
object TeamMembershipCtaClickEvent : LogEvent
