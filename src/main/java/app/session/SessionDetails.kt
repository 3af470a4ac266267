package app.session

/**
 * The session's details.
 */
data class SessionDetails(val sessionId: String)
