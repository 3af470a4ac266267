package app.config

import com.wellarix.data.analytics.OpenedFrom
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Data class, so equal sign-up sources give equal messages.
 */
data class UserRegistrationOpen(val openedFrom: OpenedFrom.SignUpOpenFrom) : NavigationMessage
