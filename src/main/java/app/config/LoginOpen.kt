package app.config

import com.wellarix.data.analytics.OpenedFrom
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Data class; LoginOpenLambda casts messages to this type to read openedFrom.
 */
data class LoginOpen(val openedFrom: OpenedFrom.LoginOpenFrom) : NavigationMessage
