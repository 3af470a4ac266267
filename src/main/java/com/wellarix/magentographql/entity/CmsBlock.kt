/*
 * Serializable CMS block with required identifier, title and content strings.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CmsBlock(
    val identifier: String,
    val title: String,
    val content: String
)
