/*
 * Serializable wrapper that holds a list of Category objects under the key categoryList.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.Serializable

@Serializable
data class CategoryContainer(
    val categoryList : List<Category>
)
