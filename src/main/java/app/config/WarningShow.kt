package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * The warning arrives as ready text, not a resource id.
 */
class WarningShow(val warning: String) : NavigationMessage
