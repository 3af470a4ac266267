/*
 * Declares the read-only configuration source the data layer queries: versions, CSS snippets, base
 * URL, store code, catalog IDs, delivery and CMS info, contacts, allow-lists and flags. Most
 * values arrive as one-shot RxJava Singles, while promotion, navigation and catalog banners and
 * payment methods are Observables whose element type is left open.
 */
package com.wellarix.data.firebase

import io.reactivex.Single as a0_2
import io.reactivex.Observable as n
import com.wellarix.data.firebase.dto.CupImages
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.blocked.AndroidBlocked
import com.wellarix.domain.catalog.CatalogAttributeSetIds
import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.cmspage.CmsPages
import com.wellarix.domain.contact.Contact
import com.wellarix.domain.delivery.methods.DeliveryMethodsInfo
import com.wellarix.domain.storeconfig.StoreCode
import com.wellarix.domain.versions.VersionsState

interface FirebaseApi {
    fun versions(): a0_2<VersionsState>

    fun deliveryBannerCss(): a0_2<String>
    fun paymentCss(): a0_2<String>
    fun sleeveSelectionCss(): a0_2<String>
    fun popUpCss(): a0_2<String>

    fun baseUrl(): a0_2<String>
    fun storeCode(): a0_2<StoreCode>
    fun loadLoyaltyBanners(screenKey: String): a0_2<LoyaltyGuruBanner>

    /**
     * The star projection gives subscribers untyped items, which they must cast to the type they
     * expect.
     */
    fun newsPromotionBanners(): n<*>
    fun newsNavigationBanners(): n<*>

    fun catalogBannersByKey(screenKey: String): n<*>

    fun availablePaymentMethods(): n<*>

    fun categoryIds(): a0_2<CatalogCategoryIds>
    fun attributeSetIds(): a0_2<CatalogAttributeSetIds>

    fun deliveryMethodsInfo(): a0_2<DeliveryMethodsInfo>

    fun cmsPages(): a0_2<CmsPages>

    fun cartFreeItems(): a0_2<List<String>>

    fun more(): a0_2<Contact>

    fun redirectWhiteList(): a0_2<List<String>>

    fun blocked(): a0_2<AndroidBlocked>

    fun tabbyBannerEnabled(): a0_2<Boolean>

    fun cupImages(): a0_2<CupImages>
}
