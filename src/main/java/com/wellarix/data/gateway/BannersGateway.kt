/*
 * Loads banners from Firebase: catalog banners for a category, a loyalty banner, and news
 * navigation and promotion banners mapped to domain objects. Catalog banners first need the
 * category id from CategoryIdsInteractor, which picks the Firebase key. News banners are localised
 * with the current language on each emission.
 */
package com.wellarix.data.gateway

import io.reactivex.Single as a0_2
import io.reactivex.Observable as n

import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.firebase.dto.toNewsNavigationBanner
import com.wellarix.data.firebase.dto.toNewsPromotionBanner
import com.wellarix.data.firebase.dto.NewsNavigationBannerDto
import com.wellarix.data.firebase.dto.NewsPromotionBannerDto
import com.wellarix.domain.banners.CatalogBanner
import com.wellarix.domain.banners.NewsNavigationBanner
import com.wellarix.domain.banners.NewsPromotionBanner
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.customer.Language

class BannersGateway(
    private val firebase: FirebaseApi,
    private val categoryIdsInteractor: CategoryIdsInteractor
) {
    companion object {
        /**
         * Prefix for catalog banner keys, so category id 42 is looked up as "category:42".
         */
        private const val CATEGORY_TAG = "category:"
        private const val LOYALTY_GURU = "loyaltyguru"
    }

    /**
     * The interactor's pairs are turned into a map by category type; if the type has no id, a
     * single empty list is emitted and Firebase is not queried.
     */
    fun loadBannersInCatalog(categoryType: CategoryType): n<List<CatalogBanner>> = categoryIdsInteractor
        .execute()
        .map { it.toMap() }
        .flatMapObservable { categories ->
            categories[categoryType]?.let {
                firebase.catalogBannersByKey("$CATEGORY_TAG$it") as n<List<CatalogBanner>>
            } ?: n.just(emptyList<CatalogBanner>())
        }

    fun loadLoyaltyBanners(): a0_2<LoyaltyGuruBanner> = firebase.loadLoyaltyBanners(LOYALTY_GURU)

    /**
     * Falls back to Language.default when no language is set, and reads it again for every emitted
     * list.
     */
    fun loadNavigationBannersInNews(): n<List<NewsNavigationBanner>> = (firebase.newsNavigationBanners() as n<List<NewsNavigationBannerDto>>)
        .map { banners -> banners.map { it.toNewsNavigationBanner((Language.shared ?: Language.default).locale) } }

    fun loadPromotionBannersInNews(): n<List<NewsPromotionBanner>> = (firebase.newsPromotionBanners() as n<List<NewsPromotionBannerDto>>)
        .map { banners -> banners.map { it.toNewsPromotionBanner((Language.shared ?: Language.default).locale) } }
}
