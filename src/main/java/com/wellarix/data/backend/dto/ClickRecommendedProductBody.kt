package com.wellarix.data.backend.dto

/**
 * The request to inform about user click on the widget.
 *
 * @property link Link data.
 * @property recomBlockId Recommendation block ID.
 * @property timestamp Timestamp.
 * @property productId Product ID.
 */
data class ClickRecommendedProductBody(
    val link: Link,
    val recomBlockId: String,
    val timestamp: String,
    val productId: Int
)
