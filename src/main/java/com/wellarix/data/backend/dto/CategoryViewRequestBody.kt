/*
 * Request body tying a link and category ID to a timestamp.
 */
package com.wellarix.data.backend.dto

data class CategoryViewRequestBody(
    val link: Link,
    val categoryId: Int,
    val timestamp: String
)
