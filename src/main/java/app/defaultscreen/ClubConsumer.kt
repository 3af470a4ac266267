/*
 * Adapts RxJava Consumer callbacks onto several screen and form targets, so one class can serve
 * many subscriptions. The caller pairs a target with the kind that names its type. accept casts
 * target to that type and passes the value on. A mismatched pair therefore fails with
 * ClassCastException on the first value, not at construction.
 */
package app.defaultscreen

import app.account.MultiCaseLambda
import app.address2.AddressFormAction
import app.address2.AddressFormBinder
import app.checkout3.DeliveryCallbacks2
import app.checkout3.ErrorLoggerReference
import app.checkout3.InputValueLambda
import app.checkout3.ShippingLambda
import app.checkout3.ThrowableReporter
import com.wellarix.domain.customer.CustomerAddress
import io.reactivex.functions.Consumer

// Forwards each value to target; kind selects the type of target.
class ClubConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    /**
     * Any kind outside 0 to 28, negative ones included, goes to the final branch and is treated as
     * a DeliveryCallbacks2 target.
     */
    override fun accept(t: Any?) {
        // Kinds 0 to 3 all reach the same CatalogFragment invoke, and 5 to 8 all reach
        // InternalBrowserFragment. Several kinds reach DeliveryCallbacks2. The kind only decides
        // which target type is expected, because each invoke receives the same unchanged value.
        when (kind) {
            0 -> (target as CatalogFragment).invoke(t)
            1 -> (target as CatalogFragment).invoke(t)
            2 -> (target as CatalogFragment).invoke(t)
            3 -> (target as CatalogFragment).invoke(t)
            4 -> (target as MultiCaseLambda).invoke(t)
            5 -> (target as InternalBrowserFragment).invoke(t)
            6 -> (target as InternalBrowserFragment).invoke(t)
            7 -> (target as InternalBrowserFragment).invoke(t)
            8 -> (target as InternalBrowserFragment).invoke(t)
            9 -> (target as AddressFormAction).invoke(t)
            10 -> (target as AddressFormBinder).invoke(t)
            11 -> (target as MultiCaseLambda).invoke(t)
            12 -> (target as DeliveryCallbacks2).invoke(t)
            13 -> {
                target as ThrowableReporter
                t as Unit?
            }
            14 -> (target as DeliveryCallbacks2).invoke(t)
            15 -> (target as DeliveryCallbacks2).invoke(t)
            16 -> (target as DeliveryCallbacks2).invoke(t)
            17 -> (target as DeliveryCallbacks2).invoke(t)
            18 -> (target as DeliveryCallbacks2).invoke(t)
            19 -> (target as InputValueLambda).invoke(t)
            20 -> (target as ShippingLambda).invoke(t)
            21 -> {
                target as ThrowableReporter
                t as Unit?
            }
            22 -> {
                target as ThrowableReporter
                t as Throwable?
            }
            23 -> (target as DeliveryCallbacks2).invoke(t)
            24 -> (target as ErrorLoggerReference).invoke(t)
            25 -> {
                target as ThrowableReporter
                t as Unit?
            }
            26 -> {
                target as ThrowableReporter
                t as Throwable?
            }
            27 -> {
                target as ThrowableReporter
                t as CustomerAddress?
            }
            28 -> {
                target as ThrowableReporter
                t as Unit?
            }
            else -> (target as DeliveryCallbacks2).invoke(t)
        }
    }
}
