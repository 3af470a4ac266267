/*
 * Message carrying one customer address to the screen that handles it.
 */
package app.config

import com.wellarix.domain.customer.CustomerAddress
import app.base.ErrorEvent as NavigationMessage

class AddressOpen(val address: CustomerAddress) : NavigationMessage
