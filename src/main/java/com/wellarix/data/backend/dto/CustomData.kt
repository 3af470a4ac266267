/*
 * Wrapper carrying a single language string as custom data.
 */
package com.wellarix.data.backend.dto

data class CustomData(
    val language: String
)
