/*
 * A pick-up shipping selection whose method may be null.
 */
package app.checkout3

import com.wellarix.domain.delivery.methods.ShippingMethod

data class BoutiquePickup(val shippingMethod: ShippingMethod?) : ShippingSelection()
