package app.account

/**
 * What the customer did to the session: logged in or logged out.
 */
enum class AuthAction { LOGIN, LOGOUT }
