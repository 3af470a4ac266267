/*
 * Wraps the value read from the JSON key "amMostviewedGroups".
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class AmMostViewedGroups(
    val amMostviewedGroups: Item,
)
