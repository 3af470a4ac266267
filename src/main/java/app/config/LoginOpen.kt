/*
 * Data message carrying where the login screen was opened from.
 */
package app.config

import com.wellarix.data.analytics.OpenedFrom
import app.base.ErrorEvent as NavigationMessage

data class LoginOpen(val openedFrom: OpenedFrom.LoginOpenFrom) : NavigationMessage
