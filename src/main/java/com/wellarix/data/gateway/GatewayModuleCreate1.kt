/*
 * Builds a Koin module that binds each gateway, repository and interactor interface to its
 * implementation, so callers ask the container for the interface type rather than constructing
 * classes themselves. Each get() inside a definition is resolved by type from the same container
 * when the instance is first built, so every constructor dependency must be declared in this or
 * another loaded module. Apart from one factory, all bindings are singles, created once per
 * container and then shared.
 */
package com.wellarix.data.gateway

import app.cart2.CartRepository
import app.cart2.CartRepository2
import com.wellarix.domain.order.ReorderInteractor
import org.koin.core.module.Module
import org.koin.dsl.module

object GatewayModule {

    /**
     * Each call returns a new Module object, so the result should be loaded into a container once;
     * loading two results from this function would declare every binding twice.
     */
    fun create(): Module = module {
        // Bound to the interface, so a request for the concrete ServerRawProductsGateway type is
        // not resolved by this definition.
        single<RawProductsGateway> { ServerRawProductsGateway(get(), get(), get()) }
        single<ProductsGateway> { ServerProductsGateway(get()) }

        single<CapsuleCupImagesGateway> { ServerCapsuleCupImagesGateway(get()) }
        single<AttributesGateway> { ServerAttributesGateway(get(), get()) }
        single<BannersGateway> { ServerBannersCmsGateway(get(), get()) }
        single<CategoryIdsGateway> { ServerCategoryIdsGateway(get(), get()) }
        single<AttributeSetIdsGateway> { ServerAttributeSetIdsGateway(get(), get()) }
        single<BoutiquesGateway> { ServerBoutiquesCmsGateway(get()) }
        single<StoreConfigGateway> { ServerStoreConfigGateway(get(), get()) }

        single<BlockedGateway> { ServerBlockedGateway(get()) }
        single<AuthGateway> { ServerAuthGateway(get(), get(), get()) }

        single<CurrentBoutiquePickupGateway> { ServerCurrentBoutiquePickupGateway(get(), get(), get()) }
        single<CredentialsGateway> { PreferencesCredentialsGateway(get()) }
        // Here the binding type and the constructed class share the same name, so the container
        // returns that class directly rather than an implementation of a separate interface.
        single<CredentialSuggestionGateway> { CredentialSuggestionGateway(get()) }
        single<CustomerInfoGateway> { ServerCustomerInfoGateway(get(), get()) }

        single<CustomAttributeMetadataGateway> { ServerCustomAttributeMetadataGateway(get()) }

        single<CustomerAddressesGateway> { ServerCustomerAddressesGateway(get()) }
        single<CustomerLoyaltyGateway> { ServerCustomerLoyaltyGateway(get()) }
        single<CustomerWishlistGateway> { ServerCustomerWishlistGateway(get()) }
        // CartRepository2 and CartRepository (below) are separate bindings with a server-backed
        // and a preferences-backed implementation, so consumers get different objects depending on
        // which type they request.
        single<CartRepository2> { ServerCartRepository2(get()) }
        single<GuestInfoGateway> { ServerGuestInfoGateway(get(), get()) }
        single<CartRepository> { PreferencesCartRepository(get()) }

        single<OrderGateway> { ServerOrderGateway(get(), get()) }
        // The interactor lives in the domain package but is wired here, so its three dependencies
        // resolve from the same graph as the gateways.
        single<ReorderInteractor> { ReorderInteractor(get(), get(), get()) }
        single<DeliveryGateway> { ServerDeliveryGateway(get(), get(), get(), get()) }
        single<LocationGateway> { ServerLocationGateway(get(), get()) }
        single<AreaSuggestionsGateway> { ServerAreaSuggestionsGateway(get(), get(), get(), get(), get()) }
        single<RegionSuggestionsGateway> { ServerRegionSuggestionsGateway(get(), get(), get(), get(), get()) }
        single<DistrictSuggestionsGateway> { ServerDistrictSuggestionsGateway(get(), get(), get(), get(), get()) }
        single<CitySuggestionsGateway> { ServerCitySuggestionsGateway(get(), get()) }

        single<FreeItemsGateway> { ServerFreeItemsCmsGateway(get(), get()) }

        single<CouponGateway> { ServerCouponGateway(get()) }
        single<CurrentDeliveryPointGateway> { ServerCurrentDeliveryPointGateway(get(), get()) }
        single<DeliveryPointFilterGateway> { ServerDeliveryPointFilterGateway(get()) }
        single<CmsPageGateway> { ServerCmsPageGateway(get()) }
        single<CmsBlocksGateway> { ServerCmsBlocksGateway(get()) }
        single<ContactGateway> { ServerContactGateway(get(), get(), get()) }
        single<DeliveryBlockGateway> { ServerDeliveryBlockGateway(get()) }

        // A new instance is created on every request
        factory<BelriNorGateway> { ServerBelriNorGateway(get()) }

        single<CheckoutComPaymentGateway> { ServerCheckoutComPaymentGateway(get(), get()) }
        single<TabbyPaymentGateway> { ServerTabbyPaymentGateway(get(), get()) }
        single<PeachPaymentGateway> { ServerPeachPaymentGateway(get(), get()) }
        single<TamaraPaymentGateway> { ServerTamaraPaymentGateway(get(), get()) }

        // Like every single here, this instance is built on its first request, and a missing
        // dependency surfaces as a resolution error at that moment.
        single<RetailRocketGateway> { ServerRetailRocketGateway(get(), get(), get(), get()) }
    }
}
