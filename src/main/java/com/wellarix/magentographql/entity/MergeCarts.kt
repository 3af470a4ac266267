/*
 * Serializable holder for a Cart under key mergeCarts, null when absent.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class MergeCarts(
    val mergeCarts:Cart? = null
)
