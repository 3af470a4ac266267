package com.wellarix.data.gateway.countrybased

import com.apollographql.apollo.api.Input

/**
 * `g_2.o(value)` in the country-based mutations (v6.g_2 = Apollo's Input): Input.optional(value),
 * a defined field that may carry null.
 */
internal fun <V> Input.Companion.o(value: V?): Input<V> = Input.optional(value)

/**
 * `value.optional()` in the address mutations: Input.optional(value), typed as the schema field
 * wants it (the generated inputs declare `Input<String>` for fields whose value may be null).
 */
@Suppress("UNCHECKED_CAST")
internal fun <R> Any?.optional(): Input<R> = Input.optional(this) as Input<R>

/** The add or update address mutation of one country's schema (x4.Operation2). */
typealias Operation2 = com.apollographql.apollo.api.Mutation<out com.apollographql.apollo.api.Operation.Data, out Any?, out com.apollographql.apollo.api.Operation.Variables>
