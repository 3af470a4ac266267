package app.checkout3

import com.wellarix.domain.customer.CustomerAddress

/**
 * An address option holding an actual address, returned by getAddress.
 */
data class Present(val customerAddress: CustomerAddress) : AddressOption()
