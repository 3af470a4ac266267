/*
 * Forwards each value an RxJava stream delivers to one handler object. The `type` code fixed at
 * construction decides which concrete handler class `obj` is cast to. A code paired with an object
 * of another class fails with ClassCastException only when `accept` runs, not when the dispatcher
 * is built. Code 23 handles the value itself as an error for a presentation model, not through a
 * handler.
 */
package app.account

import app.address.AddressFormHandler
import app.address.BasePresentationModel
import app.address.DistrictSelectHandler
import app.address.ErrorLoggingFunction
import app.address.OtherDistrictToggle
import app.checkout2.PaymentCallbackHandler
import app.defaultscreen.CustomerStatusHandler
import app.defaultscreen.LoyaltyEventHandler
import app.recovery.ReceiverAction
import com.wellarix.data.analytics.Firebase
import io.reactivex.functions.Consumer
import k2.h1_2

/**
 * `obj` is held untyped and cast on every call, so one class can serve every handler listed in the
 * `when`.
 */
class ConsumerDispatcher(val obj: Any, val type: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any code not listed, including negatives and values above 25, falls to
        // LoyaltyEventHandler.
        when (type) {
            0 -> (obj as OpenSignUpFromSettings).invoke(value)
            1 -> (obj as ProfileOpenRouter).invoke(value)
            2 -> (obj as SettingsActionHandler).invoke(value)
            3 -> (obj as CartRefreshHandler).invoke(value)
            4 -> (obj as EasyOrdersRouter).invoke(value)
            5, 6, 7, 8, 9, 10, 11 -> (obj as AddressFormHandler).invoke(value)
            12 -> (obj as OtherDistrictToggle).invoke(value)
            13 -> (obj as ReceiverAction).invoke(value)
            14 -> (obj as DistrictSelectHandler).invoke(value)
            15, 16 -> (obj as AddressFormHandler).invoke(value)
            17, 18 -> (obj as ReceiverAction).invoke(value)
            19 -> (obj as AddressFormHandler).invoke(value)
            20 -> (obj as ReceiverAction).invoke(value)
            21 -> (obj as ErrorLoggingFunction).invoke(value)
            22 -> (obj as AddressFormHandler).invoke(value)
            23 -> {
                val error = value as Throwable?
                val model = obj as BasePresentationModel
                // A null value emits nothing and reports nothing.
                if (error != null) {
                    model.errorCommand.emit(h1_2.u(error, model.stringProvider))

                    // Only Exception subclasses go to Firebase; an Error still reaches
                    // errorCommand but is not registered.
                    if (error is Exception) {
                        Firebase.registerException(error)
                    }
                }
            }
            24 -> (obj as PaymentCallbackHandler).invoke(value)
            25 -> (obj as CustomerStatusHandler).invoke(value)
            else -> (obj as LoyaltyEventHandler).invoke(value)
        }
    }
}
