package app.base

/**
 * Takes a navigation message on its way up. Returns true when the message was handled here, false
 * to pass it on to the parent.
 */
interface MessageHandler {
    fun handleMessage(message: ErrorEvent): Boolean
}
