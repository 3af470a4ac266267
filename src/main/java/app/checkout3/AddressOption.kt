/*
 * An address choice that is either absent or a present address; getAddress gives null for
 * NoAddress.
 */
package app.checkout3

import com.wellarix.domain.customer.CustomerAddress

sealed class AddressOption {

    fun getAddress(): CustomerAddress? = when (this) {
        NoAddress -> null
        is Present -> customerAddress
    }

}
