package app.sessions

/**
 * Provides details about the current session in progress.
 */
data class SessionDetails(
    /**
     * The ID of the current session in progress.
     */
    val sessionId: String,

    /**
     * The ID of the first session
     */
    val firstSessionId: String,

    /**
     * Index of the current session.
     */
    val sessionIndex: Int,

    /**
     * The time when the session started
     */
    val sessionStartTimestampUs: Long
)
