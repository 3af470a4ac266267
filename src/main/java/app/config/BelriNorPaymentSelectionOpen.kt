package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Data class, so two messages with the same url compare equal.
 */
data class BelriNorPaymentSelectionOpen(val url: String) : NavigationMessage
