package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

/**
 * Holds a nullable BelriNor with no default, so callers must handle null.
 */
@Serializable
data class SaveEasyContainer(val saveBelriNor: BelriNor?)
