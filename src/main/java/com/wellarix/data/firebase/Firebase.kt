/*
 * Reads shop settings, banners and CSS snippets from a Realtime Database tree that has one branch
 * per country, and hands each node to callers as an RxJava Single (one read) or Observable (a
 * stream of list values). Every path starts at mainRef, which is rebuilt from the current
 * shared-or-default country on each call. Because of that, a country change affects later calls
 * without a new instance. Most methods pass the raw node through a DTO and then map it to a domain
 * type, so the mapping runs after the read.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import com.wellarix.data.firebase.dto.AttributeSetIds
import com.wellarix.data.firebase.dto.mapToCatalogSubcategoryIds
import com.wellarix.data.firebase.dto.mapToCatalogCategoryIds
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.blocked.AndroidBlocked
import com.wellarix.domain.catalog.CatalogAttributeSetIds
import com.wellarix.domain.catalog.CatalogCategoryIds
import com.wellarix.domain.cmspage.CmsPages
import com.wellarix.domain.contact.Contact
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.domain.delivery.methods.DeliveryMethodsInfo
import com.wellarix.domain.storeconfig.StoreCode
import com.wellarix.domain.versions.VersionsState
import com.wellarix.data.firebase.dto.CupImages
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import app.config.Environment
import app.config.EnvironmentConfig
import com.wellarix.data.firebase.dto.NewsNavigationBannerDto
import com.wellarix.data.firebase.dto.NewsPromotionBannerDto

class Firebase : FirebaseClient(), FirebaseApi {

    /**
     * A getter, not a stored field, so the country is looked up again on every use. A country code
     * "AE" reads the child "ae". Locale.ROOT keeps the lowercasing the same under any device
     * locale.
     */
    private val mainRef: DatabaseReference
        get() = rootRef.child(Country.sharedOrDefault.countryCode.lowercase(Locale.ROOT))

    /**
     * Banner lists for every screen sit under the country's banners node, and each key below picks
     * one list.
     */
    private val bannersRef: DatabaseReference
        get() = mainRef.child(BANNERS)

    /**
     * Rebuilt with mainRef on each access, so loyalty banners always follow the current country.
     */
    private val loyaltyRef: DatabaseReference
        get() = mainRef.child(LOYALTY)

    // region Cart
    override fun cartFreeItems(): Single<List<String>> = mainRef
        .singleListOf(CART)

    // endregion

    // region Newsletter
    override fun newsNavigationBanners(): Observable<List<NewsNavigationBannerDto>> = bannersRef
        .observableListOf(START_BOTTOM)

    /**
     * The START_TOP list is read as DTOs, and the whole list is then mapped into a single Banners
     * value.
     */
    override fun newsPromotionBanners(): Observable<Banners> = bannersRef
        .observableListOf<NewsPromotionBannerDto>(START_TOP)
        .map { it.mapToNewsPromotionBanners() }
    // endregion

    // region Catalog
    override fun catalogBannersByKey(screenKey: String): Observable<List<CatalogBanner>> = bannersRef
        .observableListOf<Banner>(screenKey)
        .map { it.mapToCatalogBanners() }
    // endregion

    // region Config
    override fun storeCode(): Single<StoreCode> = mainRef
        .singleValue(STORE_CODE)

    /**
     * The node is read into the DTO type and then converted, so a node that does not fit the DTO
     * fails before mapping.
     */
    override fun categoryIds(): Single<CatalogCategoryIds> = mainRef
        .singleValue<CategoryIds>(CATEGORY_IDS)
        .map { it.mapToCatalogCategoryIds() }

    /**
     * The node is read as AttributeSetIds and turned into the catalog type by
     * mapToCatalogSubcategoryIds.
     */
    override fun attributeSetIds(): Single<CatalogAttributeSetIds> = mainRef
        .singleValue<AttributeSetIds>(ATTR_SET_IDS)
        .map { it.mapToCatalogSubcategoryIds() }

    override fun popUpCss(): Single<String> = mainRef
        .singleValue(POPUP_CSS)

    /**
     * The child key comes from the active environment, so each environment reads its own base URL
     * node under the same country.
     */
    override fun baseUrl(): Single<String> = mainRef
        .singleValue(EnvironmentConfig.currentEnvironment.baseUrlKey)

    override fun redirectWhiteList(): Single<List<String>> = mainRef
        .singleListOf(WHITELIST)

    override fun paymentCss(): Single<String> = mainRef
        .singleValue(PAYMENT_CSS)

    override fun deliveryBannerCss(): Single<String> = mainRef
        .singleValue(DELIVERY_CSS)

    override fun sleeveSelectionCss(): Single<String> = mainRef
        .singleValue(COMPOSITION_CSS)

    /**
     * This reads the same ANDROID node as versions() but decodes it straight into AndroidBlocked
     * with no mapping step.
     */
    override fun blocked(): Single<AndroidBlocked> = mainRef
        .singleValue(ANDROID)

    /**
     * The same ANDROID node is decoded as AndroidVersionsModel and then mapped, so both views
     * share one set of data.
     */
    override fun versions(): Single<VersionsState> = mainRef
        .singleValue<AndroidVersionsModel>(ANDROID)
        .map { it.mapToVersionsState() }

    /**
     * screenKey picks the child under loyalty, and each screen has its own banner entry.
     */
    override fun loadLoyaltyBanners(screenKey: String): Single<LoyaltyGuruBanner> = loyaltyRef
        .singleValue<LoyaltyBanners>(screenKey)
        .map { it.mapToLoyaltyGuruBanner() }

    override fun tabbyBannerEnabled(): Single<Boolean> = mainRef
        .singleValue(TABBY_ENABLE)

    override fun deliveryMethodsInfo(): Single<DeliveryMethodsInfo> {
        // The language is resolved once, before the value is requested
        val language = Language.sharedOrDefault
        // Because the language is taken when this method is called, a Single built earlier still
        // maps with the older language even if it is subscribed later.
        return mainRef
            .singleValue<DeliveryInfo>(DELIVERY)
            .map { it.mapToDeliveryMethodsInfo(language) }
    }

    override fun cmsPages(): Single<CmsPages> = mainRef
        .singleValue(CMS_PAGES)

    override fun more(): Single<Contact> = mainRef.singleValue(MORE)

    // The database SDK reads no generic class (Map): the children are read as plain values, the maps kept.
    override fun availablePaymentMethods(): Observable<List<Map<*, *>>> = mainRef.observableListOf<Any>(PAYMENTS).map { it.filterIsInstance<Map<*, *>>() }

    override fun cupImages(): Single<CupImages> = mainRef.singleValue(CUP_IMAGES)

    companion object {
        // This is the only public constant. It holds an error message, not a database key.
        const val PERMISSION_DENIED_MESSAGE = "Firebase Database error: Permission denied"

        // These are child keys under the country node. ANDROID is shared by blocked() and
        // versions().
        private const val CART = "cart"
        private const val START_TOP = "start_top"
        private const val START_BOTTOM = "start_bottom"
        private const val CATEGORY_IDS = "category_ids"
        private const val ATTR_SET_IDS = "attribute_set_ids"
        private const val POPUP_CSS = "popup_css"
        private const val WHITELIST = "whitelist_url"
        private const val PAYMENT_CSS = "payment_css"
        private const val ANDROID = "android"
        private const val DELIVERY_CSS = "banner_css"
        private const val COMPOSITION_CSS = "composition_css"
        private const val BANNERS = "banners"
        private const val STORE_CODE = "store_code"
        private const val LOYALTY = "loyalty"
        private const val TABBY_ENABLE = "tabby_enable"
        private const val DELIVERY = "delivery"

        private const val CMS_PAGES = "cms_pages"
        private const val MORE = "more"

        private const val PAYMENTS = "payments"

        private const val CUP_IMAGES = "cup_images"
    }
}
