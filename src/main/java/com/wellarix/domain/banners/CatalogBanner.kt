/*
 * Catalog banner data; the banner filters treat a null date as having no bound.
 */
package com.wellarix.domain.banners

import java.util.Date

data class CatalogBanner(
    val imageLink: String,
    val navLink: String,
    val publishDate: Date?,
    val stopDate: Date?
)
