package app.checkout3

import app.cart.data.Cart2
import com.wellarix.domain.delivery.methods.ShippingMethod
import kotlin.jvm.internal.Lambda

class MethodPairMapper(
    val shippingMethod: ShippingMethod,
    val id: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Variant 0 pairs the method with the cart; the other ignores its input.
    override fun invoke(value: Any?): Any? = when (id) {
        // Throws ClassCastException unless the input is a Cart2; yields (method, cart).
        0 -> shippingMethod to (value as Cart2)
        else -> shippingMethod
    }
}
