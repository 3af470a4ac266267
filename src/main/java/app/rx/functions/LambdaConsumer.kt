/*
 * Adapts a stored Kotlin Lambda to RxJava's Consumer. According to id, it casts the lambda to one
 * of several callback types, invokes it with each emitted item and discards whatever it returns.
 * The id picks only the cast. When the wrapped object is a ProductFunction, what it computes is
 * decided by that object's own id, not this one.
 */
package app.rx.functions

import app.cart.rx.CartCallbacks
import app.cart.rx.CartEventMapper
import app.cart2.CartStateCallback
import app.belrinor.postpone.PostponePmLambda
import app.belrinor.postpone.PostponeStreamLambda
import app.lambda.SwitchLambda
import app.productselection.PresentationEventHandler
import belrinor.BelriNorActionFunction
import belrinor.IgnoreErrorFunction
import belrinor.ResetCheckoutClickHandler
import belrinor2.BelriNorNameLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

class LambdaConsumer(val function: Lambda<*>, val id: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        // Ids 0 to 28 each name a type, and any other id treats function as a CartStateCallback. A
        // function of a mismatched type throws ClassCastException.
        when (id) {
            // Ids 0, 2 and 4 run the same code, so which ProductFunction operation runs depends
            // only on the instance passed in.
            0 -> (function as ProductFunction)(t)
            1 -> (function as WishlistCallback)(t)
            2 -> (function as ProductFunction)(t)
            3 -> (function as WishlistCallback)(t)
            4 -> (function as ProductFunction)(t)
            5 -> (function as ResetCheckoutClickHandler)(t)
            6 -> (function as ResetCheckoutClickHandler)(t)
            7 -> (function as BelriNorActionFunction)(t)
            8 -> {
                // The error is swallowed without further handling
                function as IgnoreErrorFunction
                t as Throwable
            }
            9 -> (function as PresentationEventHandler)(t)
            10 -> (function as PresentationEventHandler)(t)
            11 -> (function as PresentationEventHandler)(t)
            12 -> (function as PostponeStreamLambda)(t)
            13 -> (function as PostponeStreamLambda)(t)
            14 -> (function as PostponeStreamLambda)(t)
            15 -> (function as PostponeStreamLambda)(t)
            16 -> (function as PostponePmLambda)(t)
            17 -> (function as PostponePmLambda)(t)
            18 -> (function as CartEventMapper)(t)
            19 -> (function as CartEventMapper)(t)
            20 -> (function as CartCallbacks)(t)
            21 -> (function as CartCallbacks)(t)
            22 -> (function as CartEventMapper)(t)
            23 -> (function as CartCallbacks)(t)
            24 -> (function as SwitchLambda)(t)
            25 -> (function as SwitchLambda)(t)
            26 -> (function as SwitchLambda)(t)
            27 -> (function as BelriNorNameLambda)(t)
            28 -> (function as BelriNorNameLambda)(t)
            else -> (function as CartStateCallback)(t)
        }
    }
}
