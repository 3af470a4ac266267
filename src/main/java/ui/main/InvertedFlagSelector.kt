/*
 * Predicate that keeps a pair only when its Boolean second element is false.
 */
package ui.main

import kotlin.jvm.internal.Lambda

class InvertedFlagSelector(arity: Int) : Lambda<Boolean>(arity), (Pair<*, Boolean>) -> Boolean {

    override operator fun invoke(pair: Pair<*, Boolean>): Boolean {
        return !pair.second
    }

    companion object {
        val INVERTER = InvertedFlagSelector(1)
    }
}
