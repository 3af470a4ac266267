/*
 * Serializable quantity-check result holding proceed and success flags, a message and an Int list.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CheckQtyForItems(
    val canProceed: Boolean,
    val message: String,
    val oosP: List<Int>,
    val success: Boolean,
)
