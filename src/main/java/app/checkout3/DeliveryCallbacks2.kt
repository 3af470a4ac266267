package app.checkout3

import com.wellarix.domain.boutiques.Boutique
import kotlin.jvm.internal.Lambda

class DeliveryCallbacks(
    val id: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Every variant except the boutique one only acknowledges its input.
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> Unit
        1 -> Unit
        // Throws ClassCastException for anything but a Boutique, so only boutique values may reach
        // variant 4.
        4 -> (value as Boutique).address
        6 -> Unit
        else -> Unit
    }

    /**
     * Shared instances; ids 2, 3, 5 and 7 reach the else branch and return Unit.
     */
    companion object {
        val unitHandlerZero = DeliveryCallbacks(0)
        val unitHandlerOne = DeliveryCallbacks(1)
        val errorHandlerTwo = DeliveryCallbacks(2)
        val unitHandlerThree = DeliveryCallbacks(3)
        val boutiqueAddressGetter = DeliveryCallbacks(4)
        val addressHandler = DeliveryCallbacks(5)
        val unitHandlerSix = DeliveryCallbacks(6)
        val errorHandlerDefault = DeliveryCallbacks(7)
    }
}
