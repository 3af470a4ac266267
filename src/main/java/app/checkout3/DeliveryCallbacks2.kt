/*
 * Single-argument callbacks picked by an integer id. Only id 4 does work: it casts its input to
 * Boutique and returns the address.
 */
package app.checkout3

import com.wellarix.domain.boutiques.Boutique
import kotlin.jvm.internal.Lambda

class DeliveryCallbacks2(
    val id: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Every variant except the boutique one only acknowledges its input.
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> Unit
        1 -> Unit
        // Any input that is not a Boutique, null included, makes this cast throw.
        4 -> (value as Boutique).address
        6 -> Unit
        else -> Unit
    }

    /**
     * Ids 2, 3, 5 and 7 fall to the else branch, so these instances return Unit whatever their
     * names say.
     */
    companion object {
        val unitHandlerZero = DeliveryCallbacks2(0)
        val unitHandlerOne = DeliveryCallbacks2(1)
        val errorHandlerTwo = DeliveryCallbacks2(2)
        val unitHandlerThree = DeliveryCallbacks2(3)
        val boutiqueAddressGetter = DeliveryCallbacks2(4)
        val addressHandler = DeliveryCallbacks2(5)
        val unitHandlerSix = DeliveryCallbacks2(6)
        val errorHandlerDefault = DeliveryCallbacks2(7)
    }
}
