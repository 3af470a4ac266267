package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import io.reactivex.Observable as n

import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.firebase.dto.toNewsNavigationBanner
import com.wellarix.data.firebase.dto.toNewsPromotionBanner
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.Language

class BannersGateway(
    private val firebase: FirebaseApi,
    private val categoryIdsInteractor: CategoryIdsInteractor
) {
    companion object {
        private const val CATEGORY_TAG = "category:"
        private const val LOYALTY_GURU = "loyaltyguru"
    }

    /**
     * A category type with no id gives an empty banner list, not an error. Keys look like
     * "category:" plus the id, for example id 42 gives "category:42".
     */
    fun loadBannersInCatalog(categoryType: CategoryType): n<*> = categoryIdsInteractor
        .execute()
        .map { it.toMap() }
        .flatMapObservable { categories ->
            categories[categoryType]?.let {
                firebase.catalogBannersByKey("$CATEGORY_TAG$it")
            } ?: n.just(emptyList())
        }

    fun loadLoyaltyBanners(): a0_2<LoyaltyGuruBanner> = firebase.loadLoyaltyBanners(LOYALTY_GURU)

    /**
     * Uses the shared language's locale, or Language.default when none is set. The language is
     * read again for each emission.
     */
    fun loadNavigationBannersInNews(): n<*> = firebase.newsNavigationBanners()
        .map { banners -> banners.map { it.toNewsNavigationBanner((Language.shared ?: Language.default).locale) } }

    fun loadPromotionBannersInNews(): n<*> = firebase.newsPromotionBanners()
        .map { banners -> banners.map { it.toNewsPromotionBanner((Language.shared ?: Language.default).locale) } }
}
