/*
 * Holds the message field of a backend error body.
 */
package com.wellarix.data.backend.dto

import com.squareup.moshi.Json as i_2

data class BackendErrorBodyDto(
    @i_2(name = "message")
    val message: String,
)
