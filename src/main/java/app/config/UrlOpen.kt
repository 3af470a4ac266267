package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Holds only the URL; instances compare by identity.
 */
class UrlOpen(val url: String) : NavigationMessage
