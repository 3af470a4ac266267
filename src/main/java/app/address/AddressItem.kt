package app.address

import com.wellarix.domain.customer.CustomerAddress

/**
 * A row of the customer's address list (account information): a saved address, or the trailing
 * "add address" row.
 */
sealed class AddressRow

/**
 * A saved address: [label] is the customer's name on it, [address] the address on one line and
 * [row] the address itself (opened for editing on a tap).
 */
data class AddressItem(val id: Int, val label: String, val address: String, val row: CustomerAddress) : AddressRow()

/** The trailing row that opens a new address. */
class AddAddressItem : AddressRow()
