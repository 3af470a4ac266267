/*
 * Data message carrying where the sign-up screen was opened from.
 */
package app.config

import com.wellarix.data.analytics.OpenedFrom
import app.base.ErrorEvent as NavigationMessage

data class UserRegistrationOpen(val openedFrom: OpenedFrom.SignUpOpenFrom) : NavigationMessage
