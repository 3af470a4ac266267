package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Plain class, not data, so instances compare by identity.
 */
class BoutiqueOpen(val boutiqueId: String, val fromCart: Boolean) : NavigationMessage
