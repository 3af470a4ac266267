/*
 * Immutable value holding a banner's image path, navigation link and index.
 */
package com.wellarix.domain.banners

data class NewsNavigationBanner(
    val imagePath: String,
    val navigationLink: String,
    val index: Int
)
