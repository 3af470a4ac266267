package app.session

/**
 * The body of the checkout's create-session call (TabbyService.createSession).
 */
class CreateSessionRequest
