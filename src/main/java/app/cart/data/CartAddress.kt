/*
 * Holds a cart address with several street strings, and with country and region as structured
 * types rather than plain text.
 */
package app.cart.data

import com.wellarix.domain.customer.Country

data class CartAddress(
        val city: String,
        val company: String,
        val country: Country,
        val firstname: String,
        val lastname: String,
        val postcode: String,
        val region: CartAddressRegion,
        val street: List<String>,
        val telephone: String
 )
