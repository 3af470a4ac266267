package app.config

import app.base.ErrorEvent as NavigationMessage

/**
 * Product id is a String here, while ProductDetailOpen uses Int.
 */
class ProductOpen(val id: String) : NavigationMessage {
    /** The id is the order's: the order summary opens with it. */
    val orderId: String get() = id
}
