package app.checkout3

import com.wellarix.domain.customer.Country
import kotlin.jvm.internal.Lambda

// Saudi Arabia has no checkout URL, so an empty one is emitted there.
class CountryCheckLambda(val model: DeliveryPresentationModel) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * A source is returned in both cases so the caller can chain it.
     */
    override fun invoke(o: Any?): Any? {
        val checkoutUrl: io.reactivex.Single<*>
        if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
            // Emits the empty URL at once, without calling the interactor.
            checkoutUrl = io.reactivex.Single.just("")
        } else {
            checkoutUrl = model.checkoutUrlInteractor.execute()
        }
        return checkoutUrl
    }
}
