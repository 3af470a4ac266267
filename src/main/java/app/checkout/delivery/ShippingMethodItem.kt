/*
 * Shipping-method row: domain method, display strings and mutable selection flag.
 */
package app.checkout.delivery

import com.wellarix.domain.delivery.methods.ShippingMethod

data class ShippingMethodItem(
    val item: ShippingMethod,
    val title: String,
    val price: String,
    var isChecked: Boolean = false
)
