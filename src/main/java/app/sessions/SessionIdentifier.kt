package app.sessions

/**
 * Stores the current session id.
 */
internal interface SessionIdentifier {
    /**
     * Read-only here, so only setSessionId changes it through this interface.
     */
    val sessionId: String
    fun setSessionId(sessionId: String)
}
