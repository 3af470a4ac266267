package config

import app.base.ErrorEvent
import com.wellarix.domain.customer.CustomerAddress

/** Opens the address form for [address]. */
class AddressChange(val address: CustomerAddress) : ErrorEvent
