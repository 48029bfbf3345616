package app.sessions

import com.google.firebase.sessions.ApplicationInfo
import com.google.firebase.sessions.EventType
import com.google.firebase.sessions.SessionInfo

/**
 * Describes a single event in the current session.
 */
internal data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionInfo,
    val applicationInfo: ApplicationInfo
)
