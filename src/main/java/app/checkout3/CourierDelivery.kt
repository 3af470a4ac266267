/*
 * A courier shipping selection that carries a non-null method.
 */
package app.checkout3

import com.wellarix.domain.delivery.methods.ShippingMethod

data class CourierDelivery(val shippingMethod: ShippingMethod) : ShippingSelection()
