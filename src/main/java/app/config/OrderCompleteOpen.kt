package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Data class: equal order numbers give equal messages.
 */
data class OrderCompleteOpen(val orderNumber: String) : NavigationMessage
