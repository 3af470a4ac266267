package app.config

import com.wellarix.domain.customer.CustomerAddress
import me.dmdev.rxpm.navigation.NavigationMessage

/**
 * Carries the whole CustomerAddress; equality is by identity, not value.
 */
class AddressOpen(val address: CustomerAddress) : NavigationMessage
