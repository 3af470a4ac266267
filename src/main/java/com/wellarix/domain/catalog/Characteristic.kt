/*
 * Holds one titled product attribute whose value may be absent.
 */
package com.wellarix.domain.catalog

data class Characteristic(
        val title: String,
        val value: String?
)
