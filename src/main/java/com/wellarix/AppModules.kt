/*
 * Declares the Koin modules that the application loads at start, for networking, local storage,
 * interactors, gateways and Android services. Each `factory` entry builds a new instance every
 * time it is resolved. Each `single` entry builds its instance on the first request and returns
 * that same object to every later request. Constructor arguments are filled by `get()`, which Koin
 * matches by the parameter's type against every loaded definition, whether it comes from these
 * modules or from the included ApiModule, restModule and StorageModule. An instance requested at
 * run time needs a definition for each of its parameter types somewhere in that loaded set, or the
 * request throws at that moment.
 */
package com.wellarix

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.wellarix.data.backend.rest.ApiModule
import com.wellarix.data.backend.rest.restModule
import com.wellarix.data.gateway.AreaSuggestionsGateway
import com.wellarix.data.gateway.AttributeSetIdsGateway
import com.wellarix.data.gateway.AttributesGateway
import com.wellarix.data.gateway.AuthGateway
import com.wellarix.data.gateway.BannersGateway
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.gateway.CapsuleCupImagesGateway
import com.wellarix.data.gateway.CategoryIdsGateway
import com.wellarix.data.gateway.CitySuggestionsGateway
import com.wellarix.data.gateway.CmsBlocksGateway
import com.wellarix.data.gateway.CmsPageGateway
import com.wellarix.data.gateway.CredentialSuggestionGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.CurrentDeliveryPointGateway
import com.wellarix.data.gateway.CustomAttributeMetadataGateway
import com.wellarix.data.gateway.CustomerInfoGateway
import com.wellarix.data.gateway.CustomerLoyaltyGateway
import com.wellarix.data.gateway.DeliveryBlockGateway
import com.wellarix.data.gateway.DistrictSuggestionsGateway
import com.wellarix.data.gateway.FreeItemsGateway
import com.wellarix.data.gateway.LocationGateway
import com.wellarix.data.gateway.PeachPaymentGateway
import com.wellarix.data.gateway.RegionSuggestionsGateway
import com.wellarix.data.gateway.RetailRocketGateway
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.gateway.TabbyPaymentGateway
import com.wellarix.data.gateway.TamaraPaymentGateway
import com.wellarix.data.storage.StorageModule
import com.wellarix.data.system.Cryptor
import com.wellarix.data.system.LocationProvider
import com.wellarix.data.system.OutIntentsHelper
import com.wellarix.data.system.PermissionHelper
import com.wellarix.data.system.ResourceProvider
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.banners.AllNewsNavigationBannersInteractor
import com.wellarix.domain.banners.AllNewsPromotionBannersInteractor
import com.wellarix.domain.banners.BannersOfCategoryInteractor
import com.wellarix.domain.banners.LoyaltyGuruBannersInteractor
import com.wellarix.domain.boutiques.CustomerLocationInteractor
import com.wellarix.domain.cart.FreeItemsInteractor
import com.wellarix.domain.cart.interactors.AttributeSetIdsInteractor
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.catalog.interactors.CapsuleCupImageByNameInteractor
import com.wellarix.domain.cmsblock.CmsBlocksInteractor
import com.wellarix.domain.cmspage.CmsPagesInteractor
import com.wellarix.domain.cmspage.DeliveryBannerInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CredentialSuggestionInteractor
import com.wellarix.domain.customer.interactors.CredentialsInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.customer.interactors.RecoveryPasswordInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.customer.interactors.RegisterIndividualInteractor
import com.wellarix.domain.delivery.deliverypoint.GetCurrentDeliveryPointInteractor
import com.wellarix.domain.delivery.deliverypoint.SetDeliveryPointInteractor
import com.wellarix.domain.order.AllOrdersInteractor
import com.wellarix.domain.order.OrderInfoByIdInteractor
import com.wellarix.domain.order.OrderInfoByNumberInteractor
import com.wellarix.domain.order.RefreshOrdersByCustomerIdInteractor
import com.wellarix.domain.payment.AuthorizePeachPaymentInteractor
import com.wellarix.domain.payment.GetCheckoutUrlTamaraPaymentInteractor
import com.wellarix.domain.payment.GetPaymentCSSInteractor
import com.wellarix.domain.storeconfig.GuestCheckoutInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import com.wellarix.data.gateway.ContactGateway
import com.wellarix.data.gateway.CurrentBoutiquePickupGateway
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import com.wellarix.domain.cart.interactors.CartUpdateItemInteractor
import com.wellarix.domain.cart.interactors.GetCartIdInteractor
import com.wellarix.domain.cart.interactors.GuestCartIdInteractor
import com.wellarix.domain.cart.interactors.PromoPopUpsInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.cart.interactors.SetBillingAddressOnCartInteractor
import com.wellarix.domain.cart.interactors.SetCartQuotationForNormalOrderInteractor
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.contact.ContactInteractor
import com.wellarix.domain.customer.interactors.ApplyCouponInteractor
import com.wellarix.domain.customer.interactors.DiscardCouponInteractor
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import com.wellarix.domain.customer.interactors.UpdateCustomerNotificationsInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.order.ReorderInteractor
import com.wellarix.domain.ordercomplete.ResetCheckoutInteractor
import com.wellarix.domain.payment.PlaceOrderInteractor
import com.wellarix.domain.payment.RequestCheckoutUrlInteractor
import org.koin.dsl.module

/**
 * The Koin modules that the Application loads at start. Each get() is resolved by the parameter's
 * type when the instance is first requested, so the order of the modules does not matter.
 */

/**
 * Backend clients: data's ApiModule (base url and store header, the FirebaseApi implementation,
 * ApiService, fused location, HttpRestSettings, the payment services' REST clients) and restModule
 * (the OkHttp client with the store header and loggers, RestInterfaceCreator); JSON.
 */
val networkModule = module {
    // `includes` adds the definitions of the data layer's ApiModule (as returned by its create
    // call) and of restModule to this module, so loading networkModule alone makes their clients
    // resolvable.
    includes(ApiModule.create(), restModule)
    // One Moshi instance is shared by every consumer. Moshi asks its factories in the order they
    // were added, so CacheJsonAdapterFactory gets the first chance to supply an adapter for a
    // type. The reflective KotlinJsonAdapterFactory serves only the types the first factory does
    // not take. Swapping the two `add` calls would change which adapter a type gets when both
    // factories can handle it.
    single { Moshi.Builder().add(com.wellarix.data.storage.CacheJsonAdapterFactory).add(KotlinJsonAdapterFactory()).build() }
}

/** Local storage: files, encrypted objects and preferences (data's StorageModule). */
val daoModule = module {
    // All storage definitions come from StorageModule.create(). This module declares nothing of
    // its own, so anything the interactors or gateways resolve for persistence must be declared
    // there.
    includes(StorageModule.create())
}

/** Presentation models of the screens; a new one for every screen. */
val therapyModule = module {
}

/** Interactors; a new one on every request. */
val useCaseModule = module {
    // Every interactor in this module is a `factory`, so each request gets a separate instance,
    // even two requests from the same caller. Anything an interactor keeps in its fields lives
    // only as long as the object that asked for it. The number of `get()` calls must match the
    // constructor's parameter count, here two.
    factory { LaunchInteractor(get(), get()) }
    factory { AllNewsNavigationBannersInteractor(get()) }
    factory { AllNewsPromotionBannersInteractor(get()) }
    factory { BannersOfCategoryInteractor(get()) }
    factory { LoyaltyGuruBannersInteractor(get()) }
    factory { CustomerLocationInteractor(get(), get()) }
    factory { FreeItemsInteractor(get()) }
    factory { AttributeSetIdsInteractor(get()) }
    factory { CategoryIdsInteractor(get()) }
    factory { CapsuleCupImageByNameInteractor(get()) }
    factory { CmsBlocksInteractor(get()) }
    factory { CmsPagesInteractor(get()) }
    factory { DeliveryBannerInteractor(get()) }
    factory { AuthStateInteractor(get()) }
    factory { CredentialSuggestionInteractor(get()) }
    factory { CredentialsInteractor(get()) }
    factory { CustomerInfoInteractor(get()) }
    factory { CustomerLoyaltyInteractor(get()) }
    factory { PhonePrefixesInteractor(get()) }
    factory { RecoveryPasswordInteractor(get()) }
    factory { RefreshTokenInteractor(get(), get()) }
    factory { RegisterIndividualInteractor(get()) }
    factory { GetCurrentDeliveryPointInteractor(get()) }
    factory { SetDeliveryPointInteractor(get()) }
    factory { AllOrdersInteractor(get()) }
    factory { OrderInfoByIdInteractor(get()) }
    factory { OrderInfoByNumberInteractor(get()) }
    factory { RefreshOrdersByCustomerIdInteractor(get()) }
    // Each payment interactor in this module takes one dependency, resolved by type. If a
    // parameter is added to one of their constructors, a matching `get()` is needed here, or this
    // module no longer compiles.
    factory { AuthorizePeachPaymentInteractor(get()) }
    factory { GetCheckoutUrlTamaraPaymentInteractor(get()) }
    factory { GetPaymentCSSInteractor(get()) }
    factory { GuestCheckoutInteractor(get()) }
    factory { AreaSuggestionsInteractor(get()) }
    factory { CitySuggestionsInteractor(get()) }
    factory { DistrictSuggestionsInteractor(get()) }
    factory { RegionSuggestionsInteractor(get()) }
    factory { GetCurrentBoutiquePickupInteractor(get()) }
    factory { SetCurrentBoutiquePickupInteractor(get()) }
    // There are six `get()` calls, one per constructor parameter. Koin picks by type, so two
    // parameters of the same type receive instances from the same definition. If that definition
    // is a single, both get the same object; if it is a factory, they get two separate objects.
    factory { CartDeleteItemInteractor(get(), get(), get(), get(), get(), get()) }
    factory { CartInfoInteractor(get(), get(), get()) }
    factory { CartRefreshingInteractor(get(), get()) }
    factory { CartUpdateItemInteractor(get(), get(), get(), get(), get(), get()) }
    factory { GetCartIdInteractor(get(), get(), get()) }
    factory { GuestCartIdInteractor(get(), get()) }
    factory { PromoPopUpsInteractor(get(), get(), get()) }
    // RefreshCartInteractor takes seven dependencies; only LogoutInteractor further down takes
    // more. Each time it is requested, its factory-defined dependencies are built again, while its
    // single-defined ones are reused.
    factory { RefreshCartInteractor(get(), get(), get(), get(), get(), get(), get()) }
    factory { SetBillingAddressOnCartInteractor(get(), get(), get()) }
    factory { SetCartQuotationForNormalOrderInteractor(get()) }
    factory { UpdateGuestCartIdInteractor(get()) }
    factory { RetailRocketInteractor(get(), get(), get()) }
    factory { ContactInteractor(get()) }
    factory { ApplyCouponInteractor(get(), get()) }
    factory { DiscardCouponInteractor(get(), get()) }
    factory { RedeemLoyaltyPointsInteractor(get()) }
    factory { UpdateCustomerNotificationsInteractor(get(), get()) }
    factory { CurrentShippingAddressInteractor(get()) }
    factory { SetCurrentShippingAddressInteractor(get()) }
    factory { SetDeliveryMethodInteractor(get(), get(), get()) }
    factory { ReorderInteractor(get(), get()) }
    factory { ResetCheckoutInteractor(get()) }
    factory { PlaceOrderInteractor(get()) }
    factory { RequestCheckoutUrlInteractor(get()) }
    // The deep-link navigator keeps the pending link between the activity and the main screen.
    single { com.wellarix.domain.navscheme.WellarixSchemeNavigator(get(), get(), get()) }
    // From here on, entries name their classes by full package path instead of by import. Koin
    // registers them under the same class keys either way, so callers resolve them by type exactly
    // as they resolve the imported ones above.
    factory { com.wellarix.domain.belrinor.interactors.CreateBelriNorInteractor(get()) }
    factory { com.wellarix.domain.belrinor.interactors.GetBelriNorInteractor(get()) }
    // CreateBelriNorInteractor, GetBelriNorInteractor and GetBelriNorListInteractor are declared
    // again, with the same argument counts, in easyOrderScreensModule. When one declaration is
    // changed, the other should be changed to match.
    factory { com.wellarix.domain.belrinor.interactors.GetBelriNorListInteractor(get(), get()) }
    factory { com.wellarix.domain.cart.interactors.ClearCartInteractor(get(), get(), get()) }
    factory { com.wellarix.domain.cart.interactors.DeleteRecyclingBagInteractor(get(), get(), get()) }
    factory { com.wellarix.domain.cart.interactors.PrepareCartForRecurringOrderInteractor(get(), get()) }
    factory { com.wellarix.domain.cart.interactors.ReorderAvailabilityInteractor(get(), get(), get()) }
    factory { com.wellarix.domain.cart.interactors.ValidateProductsAvailabilityInCartInteractor(get()) }
    factory { com.wellarix.domain.catalog.interactors.ProductByIdInteractor(get()) }
    factory { com.wellarix.domain.catalog.interactors.ProductBySkuInteractor(get()) }
    factory { com.wellarix.domain.catalog.interactors.ProductChangesInteractor(get()) }
    factory { com.wellarix.domain.catalog.interactors.ProductsByIdInteractor(get()) }
    factory { com.wellarix.domain.catalog.interactors.ProductsBySkuInteractor(get(), get(), get(), get()) }
    factory { com.wellarix.domain.catalog.interactors.ProductsOfCategoryInteractor(get(), get()) }
    factory { com.wellarix.domain.catalog.interactors.RefreshCatalogInteractor(get()) }
    factory { com.wellarix.domain.catalog.interactors.UpsellProductsInteractor(get(), get()) }
    factory { com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor(get(), get()) }
    factory { com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor(get(), get()) }
    factory { com.wellarix.domain.customer.interactors.ChangePasswordInteractor(get(), get(), get()) }
    factory { com.wellarix.domain.customer.interactors.ClearCustomerWishlistInteractor(get()) }
    factory { com.wellarix.domain.customer.interactors.CurrentCustomerAddressesValueInteractor(get()) }
    factory { com.wellarix.domain.customer.interactors.CustomerAddressesInteractor(get()) }
    factory { com.wellarix.domain.customer.interactors.CustomerWishlistInteractor(get()) }
    factory { com.wellarix.domain.customer.interactors.DeleteAddressInteractor(get()) }
    factory { com.wellarix.domain.customer.interactors.EditAddressInteractor(get(), get()) }
    factory { com.wellarix.domain.customer.interactors.EditCustomerInteractor(get(), get(), get()) }
    factory { com.wellarix.domain.customer.interactors.GetCustomerWishlistProductInteractor(get()) }
    // LogoutInteractor is built with eight dependencies, the most of any interactor here, each
    // resolved by type. Any single among them that it changes is the same instance every other
    // holder of that type sees.
    factory { com.wellarix.domain.customer.interactors.LogoutInteractor(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor(get(), get(), get()) }
    factory { com.wellarix.domain.customer.interactors.RemoveProductFromWishlistInteractor(get(), get()) }
    factory { com.wellarix.domain.delivery.GetDeliveryMethodsInteractor(get(), get(), get(), get()) }
    factory { com.wellarix.domain.delivery.PointByIdInteractor(get()) }
    factory { com.wellarix.domain.delivery.deliverypoint.AllDeliveryPointsInteractor(get()) }
    factory { com.wellarix.domain.delivery.deliverypoint.ClearFilterInteractor(get()) }
    factory { com.wellarix.domain.delivery.deliverypoint.GetFilterInteractor(get()) }
    // Clear, Get and SetFilterInteractor each resolve one dependency. If that dependency is a
    // single, such as DeliveryPointFilterGateway, a value set through one interactor instance can
    // be read back through a different one. This works because the value lives in the shared
    // single and not in the short-lived factory object.
    factory { com.wellarix.domain.delivery.deliverypoint.SetFilterInteractor(get()) }
    factory { com.wellarix.domain.guest.SetGuestEmailOnCartInteractor(get()) }
    factory { com.wellarix.domain.payment.AuthorizeCheckoutComPaymentForStcInteractor(get()) }
    factory { com.wellarix.domain.payment.AuthorizeCheckoutComPaymentInteractor(get()) }
    factory { com.wellarix.domain.payment.CreateTabbyPaymentInteractor(get()) }
    factory { com.wellarix.domain.payment.GetPaymentTokenInteractor(get()) }
    factory { com.wellarix.domain.payment.SetPaymentContextInteractor(get()) }
    factory { com.wellarix.domain.payment.SetPaymentMethodOnCartInteractor(get()) }
    factory { com.wellarix.domain.product.ProductInfoByIdInteractor(get(), get()) }
    factory { com.wellarix.domain.product.ProductInfoInCartInteractor(get(), get()) }
    factory { com.wellarix.domain.product.ProductInfoInCategoryInteractor(get(), get()) }
}

/**
 * Gateways and repositories; one shared instance each. The classes themselves are registered (not
 * server implementations behind an interface), so callers ask for the class by its own name.
 */
val repositoryModule = module {
    // Each gateway and repository is a `single`. Koin builds it on first request, not when the
    // module loads, and then returns the same object to every caller. Any cache or current value
    // it holds is therefore shared across the app for the life of the Koin container.
    single { AreaSuggestionsGateway(get()) }
    single { AttributeSetIdsGateway(get()) }
    single { AttributesGateway(get()) }
    single { AuthGateway(get(), get(), get()) }
    single { BannersGateway(get(), get()) }
    single { BlockedGateway(get()) }
    // CartRepository and CartRepository2 are separate classes, so each is its own single, and a
    // request for one never yields the other. They take four and five dependencies respectively.
    single { app.cart2.CartRepository(get(), get(), get(), get()) }
    single { app.cart2.CartRepository2(get(), get(), get(), get(), get()) }
    single { com.wellarix.data.gateway.OrderGateway(get(), get(), get(), get(), get()) }
    single { com.wellarix.data.gateway.CouponGateway(get(), get(), get(), get(), get()) }
    single { CapsuleCupImagesGateway(get()) }
    single { CategoryIdsGateway(get()) }
    // CitySuggestionsGateway is built with no arguments, while the area, district and region
    // suggestion gateways each take one.
    single { CitySuggestionsGateway() }
    single { ContactGateway(get(), get(), get()) }
    single { CurrentBoutiquePickupGateway(get(), get(), get(), get()) }
    single { com.wellarix.data.gateway.BelriNorGateway(get(), get()) }
    single { com.wellarix.data.gateway.CheckoutComPaymentGateway(get()) }
    single { com.wellarix.data.gateway.CustomerAddressesGateway(get(), get()) }
    single { com.wellarix.data.gateway.CustomerWishlistGateway(get(), get(), get(), get(), get()) }
    single { com.wellarix.data.gateway.DeliveryGateway(get(), get(), get(), get()) }
    // DeliveryPointFilterGateway also takes no arguments. As a single, its one instance is what
    // every holder of this type reads and writes.
    single { com.wellarix.data.gateway.DeliveryPointFilterGateway() }
    single { com.wellarix.data.gateway.GuestInfoGateway(get(), get(), get()) }
    // ProductsGateway takes seven dependencies, the most in this module. An exception raised while
    // building any of them surfaces when ProductsGateway is first requested, not at start.
    single { com.wellarix.data.gateway.ProductsGateway(get(), get(), get(), get(), get(), get(), get()) }
    single { com.wellarix.data.gateway.RawProductsGateway(get()) }
    single { CmsBlocksGateway(get()) }
    single { CmsPageGateway(get(), get(), get()) }
    single { CredentialSuggestionGateway(get(), get(), get()) }
    single { CredentialsGateway(get(), get(), get()) }
    // CurrentDeliveryPointGateway is argument-free and shared, so every interactor that resolves
    // it reads the same current value.
    single { CurrentDeliveryPointGateway() }
    single { CustomAttributeMetadataGateway(get()) }
    single { CustomerInfoGateway(get()) }
    single { CustomerLoyaltyGateway(get(), get()) }
    single { DeliveryBlockGateway(get(), get()) }
    single { DistrictSuggestionsGateway(get()) }
    single { FreeItemsGateway(get()) }
    single { LocationGateway(get()) }
    single { PeachPaymentGateway(get(), get()) }
    single { RegionSuggestionsGateway(get()) }
    single { RetailRocketGateway(get(), get()) }
    single { StoreConfigGateway(get()) }
    single { TabbyPaymentGateway(get()) }
    single { TamaraPaymentGateway(get()) }
}

/** Remote settings and content (the FirebaseApi client is in networkModule, from ApiModule). */
val protocolModule = module {
}

/** Android services: resources, intents, location, permissions, tokens, encryption. */
val platformModule = module {
    // The first four services take no Koin dependencies. Each is created through its no-argument
    // constructor on first request and then reused.
    single { ResourceProvider() }
    single { TokenProvider() }
    single { Cryptor() }
    single { PermissionHelper() }
    // OutIntentsHelper and LocationProvider each resolve one dependency by type when first
    // requested. The instance built then serves every later caller.
    single { OutIntentsHelper(get()) }
    single { LocationProvider(get()) }
}
