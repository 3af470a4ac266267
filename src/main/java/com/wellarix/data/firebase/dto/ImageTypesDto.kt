/*
 * Chooses one of the strings type1 to type5 by comparing fixed size tables with a container size
 * derived from getScreenWidth(). A private getType overload maps each table entry to the property
 * with the same number. Each public picker falls back to a fixed property, or an empty string,
 * when the chosen entry's property is null.
 */
package com.wellarix.data.firebase.dto

import com.wellarix.extension.getScreenWidth

data class ImageTypesDto(
    val type1: String? = null,
    val type2: String? = null,
    val type3: String? = null,
    val type4: String? = null,
    val type5: String? = null
) {
    enum class NavigationSizes(val height: Int, val width: Int) {
        TYPE_1(375, 375),
        TYPE_2(437, 802),
        TYPE_3(568, 568);
    }

    enum class PromotionSizes(val height: Int, val width: Int, val ratio: Float) {
        TYPE_1(1516, 1438, 1.054242f),
        TYPE_2(1578, 1944, 0.8117284f),
        TYPE_3(4696, 1938, 2.371517f),
        TYPE_4(3500, 2734, 1.2801756f),
        TYPE_5(1440, 1240, 1.1612903f);
    }

    private fun getType(sizes: PromotionSizes) = when (sizes) {
        PromotionSizes.TYPE_1 -> type1
        PromotionSizes.TYPE_2 -> type2
        PromotionSizes.TYPE_3 -> type3
        PromotionSizes.TYPE_4 -> type4
        PromotionSizes.TYPE_5 -> type5
    }

    private fun getType(sizes: NavigationSizes) = when (sizes) {
        NavigationSizes.TYPE_1 -> type1
        NavigationSizes.TYPE_2 -> type2
        NavigationSizes.TYPE_3 -> type3
    }

    fun getOptimalImageForNewsNavigation(): String {
        val containerWidth = getScreenWidth() / 2
        val possibleSizes = NavigationSizes.values().also {
            if (it.size > 1) {
                // values() returns a fresh array, so sorting it in place leaves the enum
                // untouched. The widest entry below half the screen width wins: a 1300 width gives
                // 650, skips 802 and picks 568, giving type3.
                it.sortByDescending { source ->
                    source.width
                }
            }
        }

        // Largest size that still fits in half the screen width
        val availableSizes = possibleSizes.firstOrNull {
            containerWidth > it.width
        }

        return availableSizes?.let { getType(it) } ?: type1.orEmpty()
    }

    fun getOptimalImageForNewsPromotion(
        containerHeight: Float = (getScreenWidth() / 1.16129).toFloat(),
        screenWidth: Float = getScreenWidth()
    ): String {
        val containers = mutableMapOf<PromotionSizes, Float>().apply {
            val ratio = containerHeight / screenWidth

            // Each score is width × (1 − containerHeight/screenWidth), and the smallest score
            // wins. With the default height the factor is about 0.14, so the narrowest entry,
            // 1240, wins and gives type5.
            PromotionSizes.values().forEach { promotionSizes ->
                this[promotionSizes] = promotionSizes.width - (promotionSizes.width * ratio)
            }
        }

        return containers.minByOrNull { it.value }?.key?.let {
            getType(it)
        } ?: type5.orEmpty()
    }
}
