/*
 * Wraps lambdas in a callable class, so the view model can pass these named selectors to its map
 * steps. The steps turn customer data into display strings or add an extra item to the address
 * list.
 */
package app.accountinfo

import app.address.AddAddressItem
import app.address.AddressItem
import com.wellarix.domain.customer.CustomerInfo

internal class CustomerInfoSelector<T, R>(val selector: (T) -> R) : (T) -> R {
    companion object {
        // Appends the trailing "add address" item to the address list
        @JvmField val ADDRESSES_WITH_ADD = CustomerInfoSelector { customerAddresses: List<AddressItem> ->
            customerAddresses + AddAddressItem()
        }

        @JvmField val FIRST_NAME = CustomerInfoSelector { customerInfo: CustomerInfo ->
            customerInfo.firstName
        }

        @JvmField val EMAIL = CustomerInfoSelector { customerInfo: CustomerInfo ->
            customerInfo.email
        }

        /**
         * Joins the prefix and the number with one space, so prefix "+1" and phone "555" give "+1
         * 555". A null prefix leaves the phone as it is.
         */
        @JvmField val PHONE = CustomerInfoSelector { customerInfo: CustomerInfo ->
            if (customerInfo.phonePrefix != null)  "${customerInfo.phonePrefix} ${customerInfo.phone}" else customerInfo.phone
        }
    }

    override fun invoke(param: T): R = selector(param)
}
