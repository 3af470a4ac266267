package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Same fields as CategoryOpen, but a distinct message type.
 */
class ProductListOpen(val categoryId: Int, val openedFrom: String) : NavigationMessage
