/*
 * Adapts an untyped function object to RxJava's Function, BiFunction and Predicate interfaces,
 * with kind choosing which class the object is cast to before it is called. Whoever builds an
 * adapter must pair each kind with an object of the matching class, or the call fails with
 * ClassCastException. One-argument apply sends listed kinds to CartViewModelLambda, CartMapper,
 * ProductPageLambda or UpsellNavigationMapper, and every unlisted kind, including 2, 8, 19 and 20,
 * to ProductPageLambda. test casts the result to Boolean, and two-argument apply uses
 * CartReadyCheck for kind 2 and LoyaltyUpdater otherwise.
 */
package app.cart

import app.product.ProductMapperLambda
import app.product.ProductPageLambda
import app.product.UpsellNavigationMapper
import com.wellarix.domain.models.StoreConfig
import com.wellarix.magentographql.entity.Customer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * One object serves all three interfaces, so the same kind value must suit whichever method Rx
 * actually calls.
 */
internal class RxLambdaAdapter(private val function: Any,
                               private val kind: Int)
        : Function<Any, Any?>,
        BiFunction<Any, Any, Any?>,
        Predicate<Any> {

    override fun apply(input: Any): Any? = when (kind) {
        0 -> (function as CartViewModelLambda).invoke(input)
        1 -> (function as CartMapper).invoke(input)
        3 -> (function as CartViewModelLambda).invoke(input)
        4 -> (function as CartViewModelLambda).invoke(input)
        5 -> (function as CartMapper).invoke(input)
        6 -> (function as CartViewModelLambda).invoke(input)
        7 -> (function as CartViewModelLambda).invoke(input)
        9 -> (function as CartViewModelLambda).invoke(input)
        10 -> (function as CartViewModelLambda).invoke(input)
        11 -> (function as CartMapper).invoke(input)
        12 -> (function as CartMapper).invoke(input)
        13 -> (function as CartMapper).invoke(input)
        14 -> (function as CartMapper).invoke(input)
        15 -> (function as CartMapper).invoke(input)
        16 -> (function as CartViewModelLambda).invoke(input)
        17 -> (function as CartViewModelLambda).invoke(input)
        18 -> (function as CartViewModelLambda).invoke(input)
        21 -> (function as ProductPageLambda).invoke(input)
        22 -> (function as ProductPageLambda).invoke(input)
        23 -> (function as ProductPageLambda).invoke(input)
        24 -> (function as ProductPageLambda).invoke(input)
        25 -> (function as UpsellNavigationMapper).invoke(input)
        26 -> (function as ProductPageLambda).invoke(input)
        27 -> (function as ProductPageLambda).invoke(input)
        28 -> (function as ProductPageLambda).invoke(input)
        else -> (function as ProductPageLambda).invoke(input)
    }

    override fun test(input: Any): Boolean = when (kind) {
        // The wrapped call must yield a Boolean; any other result throws when it is cast.
        8 -> (function as CartViewModelLambda).invoke(input) as Boolean
        else -> (function as ProductMapperLambda).invoke(input) as Boolean
    }

    override fun apply(t: Any, u: Any): Any? = when (kind) {
        // Both inputs are cast to Boolean; for the else branch LoyaltyUpdater returns Unit, so
        // that BiFunction emits Unit.
        2 -> (function as CartReadyCheck).invoke(t as Boolean, u as Boolean)
        else -> (function as LoyaltyUpdater).invoke(t as StoreConfig, u as Customer)
    }
}
