/*
 * Holds one error entry's message, the single field read from each error item.
 */
package com.wellarix.magentographql.helper

import kotlinx.serialization.Serializable

@Serializable
data class GQLErrorItem(
    val message: String
)
