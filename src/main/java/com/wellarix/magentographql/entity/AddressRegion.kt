/*
 * Holds an address region decoded from JSON; every field defaults to null, so keys that are absent
 * still decode.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressRegion(
    val code: String? = null,
    val region: String? = null,
    @SerialName("region_code")
    val regionCode: String? = null,
    @SerialName("region_id")
    val regionId: Int? = null,
    val label: String? = null,
)
