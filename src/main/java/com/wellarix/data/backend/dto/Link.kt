package com.wellarix.data.backend.dto

/**
 * Who an event is about: the kind of user id and the id itself.
 */
data class Link(
    val type: String,
    val id: String
)
