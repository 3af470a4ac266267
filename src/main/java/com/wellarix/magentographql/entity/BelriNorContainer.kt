package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

/**
 * Wraps one BelriNor under the "belriNor" key; decoding fails if that key is absent.
 */
@Serializable
internal data class BelriNorContainer(val belriNor: BelriNor)
