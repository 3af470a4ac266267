package com.wellarix.data.gateway

import io.reactivex.Single

/**
 * The R8-merged Single operator that the gateways call as `i_2(single, mapper, 1)`: kind 1 is
 * Single.map(mapper) (qh.i_2 in the name table). No other kind is called from the gateways.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> i_2(source: Single<T>, mapper: (T) -> R?, kind: Int): Single<R> {
    require(kind == 1) { "only map (kind 1) is used here" }
    // a null result fails the Single, as Single.map does
    return source.map { mapper(it) as R }
}
