package ai

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * Combiners for combineLatest, zip and withLatestFrom that keep all the values: a Pair of two, a
 * Triple of three.
 */
object CombineFunctions {
    @JvmField
    val toPair = BiFunction<Any?, Any?, Pair<Any?, Any?>> { first, second -> Pair(first, second) }

    @JvmField
    val toTriple = Function3<Any?, Any?, Any?, Triple<Any?, Any?, Any?>> { first, second, third ->
        Triple(first, second, third)
    }

    @JvmField
    val TRIPLE = toTriple
}
