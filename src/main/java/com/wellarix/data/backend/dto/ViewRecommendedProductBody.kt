/*
 * Holds a recommendation block id together with a link and a timestamp.
 */
package com.wellarix.data.backend.dto

data class ViewRecommendedProductBody(
    val link: Link,
    val recomBlockId: String,
    val timestamp: String)
