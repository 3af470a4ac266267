/*
 * Wraps a serializable response that has optional data and a list of error items.
 */
package com.wellarix.magentographql.helper

import kotlinx.serialization.Serializable

@Serializable
internal data class DataContainer<T>(
    val data: T? = null, val errors: List<GQLErrorItem>? = emptyList()
) {

    /**
     * Joins messages with blank lines; returns null only when errors is null, and an empty string
     * for an empty list.
     */
    fun errorDescription(): String? {
        return errors?.map { it.message }?.joinToString("\n\n")
    }
}
