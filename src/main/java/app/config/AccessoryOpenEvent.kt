package app.config

import app.base.ErrorEvent as NavigationMessage

/**
 * Opens the accessory with productId; openedFrom is the analytics text of the screen it came from.
 */
class AccessoryOpenEvent(val productId: Int, val openedFrom: String) : NavigationMessage
