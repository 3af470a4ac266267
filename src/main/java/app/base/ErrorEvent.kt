package app.base

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * A navigation message: screens send it up through their presentation models, and the nearest
 * MessageHandler (controller, fragment, then the activity) that returns true consumes it.
 */
interface ErrorEvent : NavigationMessage
