/*
 * Wraps the required storeConfig field, so decoding fails when that field is missing.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class StoreConfigContainer(
    val storeConfig: StoreConfig
)
