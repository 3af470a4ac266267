/*
 * Immutable promotion banner value whose publish and schedule dates are nullable, so each may be
 * absent.
 */
package com.wellarix.domain.banners

import java.util.Date

data class NewsPromotionBanner(
    val imagePath: String,
    val sortOrder: Int,
    val navigationLink: String,
    val publishDate: Date?,
    val schedulePublishDate: Date?,
    val scheduleUnpublishDate: Date?,
    val name: String
)
