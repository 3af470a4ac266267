/*
 * Adapts one Kotlin function into an RxJava Function for the gateway layer. apply passes the
 * incoming value and the stored function to one static helper chosen by the fixed selector, and
 * returns that helper's result as is. The helpers cover wishlist refresh, delivery methods, area
 * and city suggestions, attributes, auth, banners, blocked items, boutiques, capsule cup images,
 * CMS blocks and pages, contacts and coupons, 30 distinct helpers in all. Nothing is cached
 * between calls: each apply is a single dispatch.
 */
package com.wellarix.data.gateway;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Routes each fetch result to one of several gateway lambdas, chosen by {@code selector}.
 */
public final class GatewayFetchFunction implements Function {
    /**
     * Read on every apply, so the value ties the instance to one helper for its lifetime. Values 0
     * to 28 each pick a distinct helper, and every other value picks removeCoupon.
     */
    public final int selector;
    /**
     * Handed unchanged to the chosen helper, which decides when and how it is invoked. Its input
     * and output types must suit that helper.
     */
    public final Function1 function;

    public GatewayFetchFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // The incoming value is not inspected here, so a value of the wrong type shows up only
        // inside the helper.
        switch (this.selector) {
            case 0:
                return CustomerWishlistGateway$refresh$2.apply(object, this.function);
            case 1:
                return CustomerWishlistGateway$refresh$3.apply(object, this.function);
            case 2:
                return DeliveryGateway$getDeliveryMethods$1.apply(object, this.function);
            case 3:
                return AreaSuggestionsGateway.retrieveSuggestions(object, this.function);
            case 4:
                return AttributesGateway.loadAttributes(object, this.function);
            case 5:
                return AttributesGateway.loadAttributeList(object, this.function);
            case 6:
                return AttributesGateway.loadAttributeResult(object, this.function);
            case 7:
                return AuthGateway.changePassword(object, this.function);
            case 8:
                return AuthGateway.verifyPassword(object, this.function);
            case 9:
                return AuthGateway.mapChangePasswordResult(object, this.function);
            case 10:
                return AuthGateway.mapAuthResult(object, this.function);
            case 11:
                return BannersGateway.loadBanners(object, this.function);
            case 12:
                return BannersGateway.loadCatalogBannersSingle(object, this.function);
            case 13:
                return BannersGateway.loadNewsNavigationBanners(object, this.function);
            case 14:
                return BannersGateway.loadPromotionBanners(object, this.function);
            case 15:
                return BlockedGateway.blockedPayments(object, this.function);
            case 16:
                return BlockedGateway.blockedProducts(object, this.function);
            case 17:
                return BlockedGateway.blockedShipping(object, this.function);
            case 18:
                return BoutiquesGateway.cachedBoutiques(object, this.function);
            case 19:
                return BoutiquesGateway.boutiquesWithin(object, this.function);
            case 20:
                return BoutiquesGateway.refreshedItems(object, this.function);
            case 21:
                return CapsuleCupImagesGateway.mimeType(object, this.function);
            case 22:
                return CitySuggestionsGateway.retrieveSuggestions(object, this.function);
            case 23:
                return CmsBlocksGateway.cmsBlockWithSlug(object, this.function);
            case 24:
                return CmsPageGateway.getCmsPageWithSlug(object, this.function);
            case 25:
                return CmsPageGateway.mapCmsPage(object, this.function);
            case 26:
                return CmsPageGateway.mapCmsPageResult(object, this.function);
            case 27:
                return ContactGateway.allContactInfo(object, this.function);
            case 28:
                return CouponGateway.applyCoupon(object, this.function);
            // Selectors 29, 100 and -1 all reach removeCoupon, so a mistyped selector calls the
            // coupon-removal helper instead of raising an error.
            default:
                return CouponGateway.removeCoupon(object, this.function);
        }
    }
}
