package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Unlike ProductOpen, the product id here is an Int.
 */
class ProductDetailOpen(val productId: Int, val position: Int, val openedFrom: String) : NavigationMessage
