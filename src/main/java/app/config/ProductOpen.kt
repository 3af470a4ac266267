package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Product id is a String here, while ProductDetailOpen uses Int.
 */
class ProductOpen(val id: String) : NavigationMessage
