/*
 * Serializable wrapper for an optional Cart; an absent customerCart field decodes as null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CustomerCartContainer(
    val customerCart: Cart? = null
)
