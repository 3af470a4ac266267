package com.wellarix.data.analytics

import com.wellarix.magentographql.core.Arg

/**
 * A string argument: the value comes first, then its key.
 */
fun pairOfString(value: String, key: String): Pair<String, Arg> = key to Arg.String(value)

/**
 * A list argument under the given key.
 */
fun pairOfArray(key: String, values: List<Arg>): Pair<String, Arg> = key to Arg.Array(values)
