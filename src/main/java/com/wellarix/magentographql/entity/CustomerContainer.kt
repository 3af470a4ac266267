/*
 * Serializable wrapper for an optional Customer; an absent customer field decodes as null.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CustomerContainer(
    val customer: Customer? = null
)
