package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Email is required; first and last names may be null.
 */
class ContactDetails(val email: String, val firstName: String?, val lastName: String?) : NavigationMessage
