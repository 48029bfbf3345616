package app.sessions

import com.google.firebase.sessions.EventType

/**
 * Describes a single event in the current session.
 */
internal data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo
)
