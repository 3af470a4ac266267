/*
 * Lets a lambda act as an Rx Function or Predicate.
 */
package app.login

import app.config.GeoMarker
import app.config.UnitSingleton
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Lambda

// Adapts the login lambdas to Rx; [kind] selects what apply returns.
class LambdaDispatcher(
    val lambda: Lambda<*>,
    val kind: Int
) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any =
        when (kind) {
            // Kinds 9 and 23 run the lambda only for its effect and return true, kind 18 returns
            // UnitSingleton, and kind 24 returns GeoMarker.instance. Any other kind returns the
            // lambda's own result.
            9, 23 -> (lambda as (Any?) -> Any?)(t).let { true }
            18 -> (lambda as (Any?) -> Any?)(t).let { UnitSingleton }
            24 -> (lambda as (Any?) -> Any?)(t).let { GeoMarker.instance }
            else -> (lambda as (Any?) -> Any)(t)
        }

    /**
     * The lambda must return a Boolean; any other result throws ClassCastException.
     */
    override fun test(t: Any) =
        (lambda as (Any?) -> Any?)(t) as Boolean
}
