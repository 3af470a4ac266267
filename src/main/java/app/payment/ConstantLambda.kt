/*
 * Function object that ignores its Unit argument and returns GeoMarker.instance for kind 0, true
 * otherwise.
 */
package app.payment

import app.config.GeoMarker

class ConstantLambda private constructor(private val kind: Int) : Function1<Unit, Any?> {

    override fun invoke(p1: Unit): Any? = when (kind) {
        0 -> GeoMarker.instance

        else -> true
    }

    companion object {
        val unitMapper = ConstantLambda(0)
        val alwaysTrue = ConstantLambda(1)
    }
}
