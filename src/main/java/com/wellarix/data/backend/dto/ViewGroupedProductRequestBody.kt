/*
 * Holds a group id with its product ids, stock id, link and timestamp.
 */
package com.wellarix.data.backend.dto

data class ViewGroupedProductRequestBody(
    val link: Link,
    val groupId: Int,
    val productIds: List<Int>,
    val timestamp: String,
    val stockId: String
)
