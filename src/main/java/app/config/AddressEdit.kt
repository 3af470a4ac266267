package app.config

import app.base.ErrorEvent
import com.wellarix.domain.customer.CustomerAddress

/**
 * Opens the address form on the given saved address.
 */
class AddressEdit(val address: CustomerAddress) : ErrorEvent
