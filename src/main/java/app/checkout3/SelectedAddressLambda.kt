/*
 * Unwraps an optional stored address and pushes it into the selected-address state, sending
 * NoAddress when the optional holds null and Present with the address otherwise.
 */
package app.checkout3

import com.wellarix.data.StorageRelayNullable
import com.wellarix.domain.customer.CustomerAddress
import kotlin.jvm.internal.Lambda

class SelectedAddressLambda(val model: DeliveryPresentationModel) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val optional = o as StorageRelayNullable.Optional<*>
        val address = optional.get() as CustomerAddress?
        model.selectedAddressState.consumer.accept(if (address == null) NoAddress else Present(address))
        return Unit
    }
}
