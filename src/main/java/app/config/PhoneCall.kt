package app.config

import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Carries the phone number as a raw string.
 */
class PhoneCall(val phone: String) : NavigationMessage
