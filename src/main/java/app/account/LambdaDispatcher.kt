/*
 * Implements four RxJava interfaces so one adapter can act as a mapper, a filter, a two-argument
 * combiner or a five-argument combiner. In the one-argument `apply` and in `test`, the `type` code
 * picks which Lambda subclass `obj` is cast to before it is invoked. The two-argument and
 * five-argument `apply` ignore `type` and always cast to one fixed class each. A code paired with
 * a lambda of another class throws ClassCastException only when the stream calls in.
 */
package app.account

import app.address.AddressFormHandler
import app.address.CityDistrictLoader
import app.address.ConstantResultLambda
import app.address.DistrictItemsMapper
import app.address.RegionItemsMapper
import app.address2.AddressFormAction
import app.checkout2.PaymentCallbackHandler
import app.checkout3.CountryCheckLambda
import app.checkout3.MethodPairMapper
import app.checkout3.ShippingLambda
import app.checkout3.ShippingUpdateLambda
import app.checkout3.TimeSlotAvailabilityUpdater
import app.config.FavouriteMarker
import app.defaultscreen.LoyaltyEventHandler
import app.defaultscreen.TcCallbacks
import app.mapping.PairMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Lambda

class LambdaDispatcher(val obj: Lambda<*>, val type: Int) : BiFunction<Any, Any, Any>, Function<Any, Any>, Predicate<Any>, Function5<Any, Any, Any, Any, Any, Any> {
    override fun apply(value: Any): Any {
        // Codes 3, 4, 10 and 22, any code above 28 and any negative code are not listed here and
        // reach ShippingLambda through `else`.
        return when (type) {
            0 -> (obj as SettingsActionHandler).invoke(value)
            1 -> (obj as RegionGateLambda).invoke(value)
            2 -> (obj as SettingsActionHandler).invoke(value)
            5, 6, 9 -> (obj as AddressFormHandler).invoke(value)
            7 -> (obj as CityDistrictLoader).invoke(value)
            8 -> (obj as DistrictItemsMapper).invoke(value)
            11 -> (obj as RegionItemsMapper).invoke(value)
            12 -> (obj as PairMapper).invoke(value)
            // The lambda's result is discarded and the FavouriteMarker singleton is returned, so
            // downstream always receives that same instance.
            13 -> (obj as ConstantResultLambda).invoke(value).let { FavouriteMarker.instance }
            14 -> (obj as LoyaltyEventHandler).invoke(value)
            15 -> (obj as TcCallbacks).invoke(value)
            16, 17 -> (obj as AddressFormAction).invoke(value)
            18, 21, 24 -> (obj as ShippingLambda).invoke(value)
            19 -> (obj as ShippingUpdateLambda).invoke(value)
            20, 27 -> (obj as ShippingLambda).invoke(value)
            23 -> (obj as CountryCheckLambda).invoke(value)
            26 -> (obj as PaymentCallbackHandler).invoke(value)
            28 -> (obj as MethodPairMapper).invoke(value)
            25 -> (obj as MethodPairMapper).invoke(value)
            else -> (obj as ShippingLambda).invoke(value)
        }
    }

    /**
     * Code 3 uses AuthStateMapper and every other code uses AddressFormHandler; a result that is
     * not a Boolean throws ClassCastException here.
     */
    override fun test(value: Any): Boolean = when (type) {
        3 -> (obj as AuthStateMapper).invoke(value) as Boolean
        else -> (obj as AddressFormHandler).invoke(value) as Boolean
    }

    /**
     * `type` is not consulted, so any dispatcher used as a BiFunction must wrap a
     * LoyaltyEligibility.
     */
    override fun apply(e: Any, p: Any): Any {
        return (obj as LoyaltyEligibility).invoke(e, p)
    }

    /**
     * Same as the two-argument form: `type` is ignored and `obj` must be a
     * TimeSlotAvailabilityUpdater.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any = (obj as TimeSlotAvailabilityUpdater).invoke(t1, t2, t3, t4, t5)
}
