/*
 * Data message whose login source can only be the cart origin.
 */
package app.config

import com.wellarix.data.analytics.OpenedFrom
import app.base.ErrorEvent as NavigationMessage

data class LoginScreenOpen(val openedFrom: OpenedFrom.LoginOpenFrom.Cart) : NavigationMessage
