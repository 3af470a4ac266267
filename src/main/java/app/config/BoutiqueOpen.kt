package app.config

import app.base.ErrorEvent as NavigationMessage

/**
 * Plain class, not data, so instances compare by identity.
 */
class BoutiqueOpen(val boutiqueId: String, val fromCart: Boolean) : NavigationMessage {
    val itemId: String get() = boutiqueId
    /** From the cart the boutique is being chosen for pickup. */
    val choosing: Boolean get() = fromCart
}
