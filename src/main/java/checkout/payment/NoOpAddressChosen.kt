/*
 * A shared do-nothing default for the billing-address callback that ignores both the address and
 * the checked flag.
 */
package checkout.payment

import com.wellarix.domain.customer.CustomerAddress

val NoOpAddressChosen = { _: CustomerAddress, _: Boolean ->  }
