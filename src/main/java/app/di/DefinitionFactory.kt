/*
 * Builds screen models and their helpers from one function class whose integer index, fixed at
 * construction, selects which constructor invoke calls. Each invoke receives a scope and a
 * parameter holder. Every dependency argument comes from calling scope.a with a class reference
 * and casting the result. The few runtime values (flags, a page key, an id) come from calling
 * params.a with a class and a position. Every branch calls a constructor, so each invoke yields a
 * new object. The companion holds one shared instance for each index from 0 to 25, and any other
 * index falls through to the CartViewModel branch.
 */
package app.di

import app.account.AccountViewModel
import app.account.MyAccountPresentationModel
import app.accountinfo.ProfileViewModel
import app.address2.AddressEditViewModel
import app.banner.HomeViewModel
import app.boutique.ui.BoutiqueInfoPresenter
import app.boutiques.list.BoutiquesListViewModel
import app.boutiques.map.FindUsViewModel
import app.cart.rx.CartPresenter
import ui.main.CartPromoPresentationModel
import ui.passwordchange.ChangePasswordViewModel
import app.checkout.payment.CheckoutOrchestrator
import app.checkout.payment.PaymentInteractors
import app.checkout.payment.PaymentService
import app.checkout.payment.PeachPaymentFlow
import app.checkout.payment.TamaraCheckoutDependencies
import app.checkout2.CartViewModel
import checkout2.GalleryButtons
import app.checkout2.PaymentMethodsViewModel
import app.checkout3.DeliveryPresentationModel
import app.boutiques.cities.CitiesPresentationModel
import app.cms.CmsPageModel
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.backend.HttpRestSettings
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.gateway.BlockedGateway
import com.wellarix.data.gateway.CredentialsGateway
import com.wellarix.data.gateway.PageKey
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.system.LocationProvider
import com.wellarix.data.system.OutIntentsHelper
import com.wellarix.data.system.PermissionHelper
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.banners.AllNewsNavigationBannersInteractor
import com.wellarix.domain.banners.AllNewsPromotionBannersInteractor
import com.wellarix.domain.banners.LoyaltyGuruBannersInteractor
import com.wellarix.domain.boutiques.AllBoutiquesInteractor
import com.wellarix.domain.boutiques.BoutiqueByIdInteractor
import com.wellarix.domain.boutiques.CitiesInteractor
import com.wellarix.domain.boutiques.CustomerLocationInteractor
import com.wellarix.domain.boutiques.GetCurrentBoutiquePickupInteractor
import com.wellarix.domain.boutiques.RefreshBoutiquesInteractor
import com.wellarix.domain.boutiques.SetCurrentBoutiquePickupInteractor
import com.wellarix.domain.cart.interactors.CartAddItemInteractor
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import com.wellarix.domain.cart.interactors.CartUpdateItemInteractor
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.cart.interactors.PromoPopUpsInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.cart.interactors.SetBillingAddressOnCartInteractor
import com.wellarix.domain.cart.interactors.SetCartQuotationForNormalOrderInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.cmsblock.CmsBlocksInteractor
import com.wellarix.domain.cmspage.CmsPagesInteractor
import com.wellarix.domain.cmspage.DeliveryBannerInteractor
import com.wellarix.domain.contact.ContactInteractor
import com.wellarix.domain.customer.interactors.AddCustomerAddressInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.ChangePasswordInteractor
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.DeleteAddressInteractor
import com.wellarix.domain.customer.interactors.EditAddressInteractor
import com.wellarix.domain.customer.interactors.EditCustomerInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.customer.interactors.RecoveryPasswordInteractor
import com.wellarix.domain.customer.interactors.RedeemLoyaltyPointsInteractor
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RefreshProfileInteractor
import com.wellarix.domain.customer.interactors.UpdateCustomerNotificationsInteractor
import com.wellarix.domain.delivery.CurrentShippingAddressInteractor
import com.wellarix.domain.delivery.GetDeliveryDatesInteractor
import com.wellarix.domain.delivery.GetDeliveryMethodsInteractor
import com.wellarix.domain.delivery.ResetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.delivery.SetDeliveryDateOnCartInteractor
import com.wellarix.domain.delivery.SetDeliveryMethodInteractor
import com.wellarix.domain.navscheme.WellarixSchemeNavigator
import com.wellarix.domain.order.AllOrdersInteractor
import com.wellarix.domain.order.RefreshOrdersByCustomerIdInteractor
import com.wellarix.domain.payment.GetPaymentCSSInteractor
import com.wellarix.domain.payment.PlaceOrderInteractor
import com.wellarix.domain.payment.RequestCheckoutUrlInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import app.contact.ContactUsPresentationModel
import app.country.ConfigProvider
import app.defaultscreen.LoyaltyPointsViewModel
import app.defaultscreen.LoyaltyWebViewModel
import app.defaultscreen.TcViewModel
import app.lastorders.LastOrdersPresentationModel
import app.notifications.CustomerNotificationsPresenter
import app.payment.PaymentViewModel
import app.profileedit.ProfileEditViewModel
import app.recovery.RecoveryPasswordPresenter
import repository.PaymentRepository
import app.wishlist.WishlistViewModel

/**
 * Implements the two-argument function type directly, so one class can serve where many factory
 * lambdas would otherwise be needed. The only state is the immutable index, so an instance can be
 * invoked any number of times with the same selection.
 */
class DefinitionFactory(private val index: Int) : (hk.b_2, ek.a) -> Any? {

  /**
   * Returns Any? to fit the function type, although every branch returns a constructed object;
   * callers must cast the result to the type matching the index. Arguments inside each constructor
   * call are evaluated in the order written, so the scope.a calls run top to bottom and the first
   * failing cast stops the build with an exception.
   */
  override fun invoke(scope: hk.b_2, params: ek.a): Any? {
    // The when lists 0 through 25 explicitly; any other value, including negatives and 26 or more,
    // reaches the else branch and builds CartViewModel, which no companion instance selects.
    // Renumbering a branch changes what the matching FACTORY_n field builds.
    return when (index) {
      // Indices 0, 1, 14, 17 and 21 build objects with no constructor arguments and ignore both
      // scope and params.
      0 -> ConfigProvider()
      1 -> MyAccountPresentationModel()
      // The contentApplicationGateway parameter receives CmsPagesInteractor, the same class index
      // 18 passes as cmsPageInteractor; named arguments keep each value bound to its parameter
      // whatever order they are written in.
      2 -> AccountViewModel(
        authStateInteractor = scope.a(null, null, AuthStateInteractor::class) as AuthStateInteractor,
        logoutInteractor = scope.a(null, null, LogoutInteractor::class) as LogoutInteractor,
        contentApplicationGateway = scope.a(null, null, CmsPagesInteractor::class) as CmsPagesInteractor,
        contactInteractor = scope.a(null, null, ContactInteractor::class) as ContactInteractor,
        resourceProvider = scope.a(null, null, ResourceProvider::class) as ResourceProvider,
        storeConfigGateway = scope.a(null, null, StoreConfigGateway::class) as StoreConfigGateway,
        customerLoyaltyInteractor = scope.a(null, null, CustomerLoyaltyInteractor::class) as CustomerLoyaltyInteractor,
      )
      // A single positional argument; the cast fixes the class, so changing the class reference
      // without the cast would fail at run time rather than at compile time.
      3 -> RecoveryPasswordPresenter(scope.a(null, null, RecoveryPasswordInteractor::class) as RecoveryPasswordInteractor)
      // Requests RefreshProfileInteractor and CustomerInfoInteractor as index 12 does; whether
      // both receive the same object depends on what scope.a returns for those classes, not on
      // this factory.
      4 -> ProfileViewModel(
        refreshProfileInteractor = scope.a(null, null, RefreshProfileInteractor::class) as RefreshProfileInteractor,
        customerInfoInteractor = scope.a(null, null, CustomerInfoInteractor::class) as CustomerInfoInteractor,
        customerAddressesInteractor = scope.a(null, null, CustomerAddressesInteractor::class) as CustomerAddressesInteractor,
      )
      5 -> ChangePasswordViewModel(scope.a(null, null, ChangePasswordInteractor::class) as ChangePasswordInteractor)
      // CustomerInfoInteractor is requested here as in indices 4, 12 and 13, paired with the
      // interactor that updates notifications.
      6 -> CustomerNotificationsPresenter(
        customerInfoInteractor = scope.a(null, null, CustomerInfoInteractor::class) as CustomerInfoInteractor,
        updateCustomerNotificationsInteractor = scope.a(null, null, UpdateCustomerNotificationsInteractor::class) as UpdateCustomerNotificationsInteractor,
      )
      7 -> {
        // Reads position 0 of params as a Boolean before any scope.a call runs, so a null or
        // non-Boolean value makes the cast throw first. Example: passing true yields a
        // DeliveryPresentationModel built with reviewOrderSkipAddress = true.
        val reviewOrderSkipAddress = params.a(Boolean::class, 0) as Boolean
        // Of its fifteen arguments, only reviewOrderSkipAddress comes from params; the other
        // fourteen are scope.a calls, including SetCartQuotationForNormalOrderInteractor bound to
        // the parameter named setCartQuotationInteractor.
        DeliveryPresentationModel(
          customerAddressesInteractor = scope.a(null, null, CustomerAddressesInteractor::class) as CustomerAddressesInteractor,
          requestCheckoutUrlInteractor = scope.a(null, null, RequestCheckoutUrlInteractor::class) as RequestCheckoutUrlInteractor,
          setCurrentShippingAddressInteractor = scope.a(null, null, SetCurrentShippingAddressInteractor::class) as SetCurrentShippingAddressInteractor,
          currentShippingAddressInteractor = scope.a(null, null, CurrentShippingAddressInteractor::class) as CurrentShippingAddressInteractor,
          getDeliveryMethodsInteractor = scope.a(null, null, GetDeliveryMethodsInteractor::class) as GetDeliveryMethodsInteractor,
          setDeliveryMethodInteractor = scope.a(null, null, SetDeliveryMethodInteractor::class) as SetDeliveryMethodInteractor,
          getCurrentBoutiquePickupInteractor = scope.a(null, null, GetCurrentBoutiquePickupInteractor::class) as GetCurrentBoutiquePickupInteractor,
          setCartQuotationInteractor = scope.a(null, null, SetCartQuotationForNormalOrderInteractor::class) as SetCartQuotationForNormalOrderInteractor,
          reviewOrderSkipAddress = reviewOrderSkipAddress,
          credentialsGateway = scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
          cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor,
          getDeliveryDatesInteractor = scope.a(null, null, GetDeliveryDatesInteractor::class) as GetDeliveryDatesInteractor,
          setDeliveryDateOnCartInteractor = scope.a(null, null, SetDeliveryDateOnCartInteractor::class) as SetDeliveryDateOnCartInteractor,
          resetDeliveryDateOnCartInteractor = scope.a(null, null, ResetDeliveryDateOnCartInteractor::class) as ResetDeliveryDateOnCartInteractor,
          storeConfigGateway = scope.a(null, null, StoreConfigGateway::class) as StoreConfigGateway,
        )
      }
      // Cart promo model combines cart state and refreshing with promo pop-ups, scheme navigation
      // and FirebaseApi, all obtained by class with no runtime parameters.
      8 -> CartPromoPresentationModel(
        cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor,
        cartRefreshingInteractor = scope.a(null, null, CartRefreshingInteractor::class) as CartRefreshingInteractor,
        promoPopUpsInteractor = scope.a(null, null, PromoPopUpsInteractor::class) as PromoPopUpsInteractor,
        schemeNavigator = scope.a(null, null, WellarixSchemeNavigator::class) as WellarixSchemeNavigator,
        firebaseApi = scope.a(null, null, FirebaseApi::class) as FirebaseApi,
      )

      9 -> {
        // Like index 7, reads position 0 as a Boolean before the two scope.a calls and passes it
        // through unchanged as isTMLLink, so a bad value fails before any dependency is requested.
        val isTMLLink = params.a(Boolean::class, 0) as Boolean
        PaymentViewModel(
          getPaymentCssInteractor = scope.a(null, null, GetPaymentCSSInteractor::class) as GetPaymentCSSInteractor,
          firebaseApi = scope.a(null, null, FirebaseApi::class) as FirebaseApi,
          isTMLLink = isTMLLink,
        )
      }
      10 -> {
        // Index 10 gathers its dependencies into locals first, in this order, because several of
        // them feed a CartPresenter built here rather than obtained by class. The two bare scope.a
        // calls below still run their casts, so a mismatched result still stops the build.
        val customerWishlistInteractor = scope.a(null, null, CustomerWishlistInteractor::class) as CustomerWishlistInteractor
        val resourceProvider = scope.a(null, null, ResourceProvider::class) as ResourceProvider
        val refreshCustomerWishlistInteractor = scope.a(null, null, RefreshCustomerWishlistInteractor::class) as RefreshCustomerWishlistInteractor
        // Resolved from the scope but not handed to the view model
        scope.a(null, null, CartInteractor::class) as CartInteractor
        val productInfoInCartInteractor = scope.a(null, null, ProductInfoInCartInteractor::class) as ProductInfoInCartInteractor
        // Resolved from the scope but not handed to the view model
        scope.a(null, null, ProductInfoByIdInteractor::class) as ProductInfoByIdInteractor
        val cartAddItemInteractor = scope.a(null, null, CartAddItemInteractor::class) as CartAddItemInteractor
        val cartDeleteItemInteractor = scope.a(null, null, CartDeleteItemInteractor::class) as CartDeleteItemInteractor
        val cartUpdateItemInteractor = scope.a(null, null, CartUpdateItemInteractor::class) as CartUpdateItemInteractor
        val adjustAnalytics = scope.a(null, null, AdjustAnalytics::class) as AdjustAnalytics
        val retailRocketInteractor = scope.a(null, null, RetailRocketInteractor::class) as RetailRocketInteractor
        val categoryIdsInteractor = scope.a(null, null, CategoryIdsInteractor::class) as CategoryIdsInteractor
        // The presenter is created fresh for each wishlist view model with listType fixed to
        // Firebase.ProductListName.WISHLIST, tying it to the wishlist list type.
        // categoryIdsInteractor is not part of it and goes to the view model instead.
        val cartPresenter = CartPresenter(
          resourceProvider = resourceProvider,
          cartAddItemInteractor = cartAddItemInteractor,
          cartUpdateItemInteractor = cartUpdateItemInteractor,
          cartDeleteItemInteractor = cartDeleteItemInteractor,
          listType = Firebase.ProductListName.WISHLIST,
          adjustAnalytics = adjustAnalytics,
          retailRocketInteractor = retailRocketInteractor,
        )
        // Arguments here are positional, so their order must match the WishlistViewModel
        // constructor. All five have different types, so reordering them fails to compile rather
        // than silently swapping values.
        WishlistViewModel(
          customerWishlistInteractor,
          refreshCustomerWishlistInteractor,
          productInfoInCartInteractor,
          categoryIdsInteractor,
          cartPresenter,
        )
      }
      // AddressEditViewModel takes four suggestion interactors; the parameter named
      // areaNewSuggestionsInteractor is bound to RegionSuggestionsInteractor, separate from the
      // AreaSuggestionsInteractor passed as areaSuggestionsInteractor.
      11 -> AddressEditViewModel(
        addCustomerAddressInteractor = scope.a(null, null, AddCustomerAddressInteractor::class) as AddCustomerAddressInteractor,
        editAddressInteractor = scope.a(null, null, EditAddressInteractor::class) as EditAddressInteractor,
        deleteAddressInteractor = scope.a(null, null, DeleteAddressInteractor::class) as DeleteAddressInteractor,
        phonePrefixesInteractor = scope.a(null, null, PhonePrefixesInteractor::class) as PhonePrefixesInteractor,
        citySuggestionsInteractor = scope.a(null, null, CitySuggestionsInteractor::class) as CitySuggestionsInteractor,
        areaSuggestionsInteractor = scope.a(null, null, AreaSuggestionsInteractor::class) as AreaSuggestionsInteractor,
        districtSuggestionsInteractor = scope.a(null, null, DistrictSuggestionsInteractor::class) as DistrictSuggestionsInteractor,
        areaNewSuggestionsInteractor = scope.a(null, null, RegionSuggestionsInteractor::class) as RegionSuggestionsInteractor,
      )
      // Order history combines profile refresh and customer info with order refresh and listing,
      // plus ContactInteractor, which index 2 also requests.
      12 -> LastOrdersPresentationModel(
        refreshProfileInteractor = scope.a(null, null, RefreshProfileInteractor::class) as RefreshProfileInteractor,
        customerInfoInteractor = scope.a(null, null, CustomerInfoInteractor::class) as CustomerInfoInteractor,
        refreshOrdersByCustomerIdInteractor = scope.a(null, null, RefreshOrdersByCustomerIdInteractor::class) as RefreshOrdersByCustomerIdInteractor,
        allOrdersInteractor = scope.a(null, null, AllOrdersInteractor::class) as AllOrdersInteractor,
        contactInteractor = scope.a(null, null, ContactInteractor::class) as ContactInteractor,
      )
      // Needs only read access to customer info and the edit interactor; no runtime parameters.
      13 -> ProfileEditViewModel(
        customerInfoInteractor = scope.a(null, null, CustomerInfoInteractor::class) as CustomerInfoInteractor,
        editCustomerInteractor = scope.a(null, null, EditCustomerInteractor::class) as EditCustomerInteractor,
      )
      14 -> ContactUsPresentationModel()
      // Indices 15 and 16 request exactly the same two classes, CustomerLoyaltyInteractor and
      // CmsBlocksInteractor, for different view models.
      15 -> LoyaltyPointsViewModel(
        customerLoyaltyInteractor = scope.a(null, null, CustomerLoyaltyInteractor::class) as CustomerLoyaltyInteractor,
        cmsBlocksInteractor = scope.a(null, null, CmsBlocksInteractor::class) as CmsBlocksInteractor,
      )
      16 -> TcViewModel(
        customerLoyaltyInteractor = scope.a(null, null, CustomerLoyaltyInteractor::class) as CustomerLoyaltyInteractor,
        cmsBlocksInteractor = scope.a(null, null, CmsBlocksInteractor::class) as CmsBlocksInteractor,
      )
      // Built without arguments, so this view model gets nothing from the scope here.
      17 -> LoyaltyWebViewModel()
      18 -> {
        // Index 18 reads a PageKey from position 0 instead of a Boolean; the cast throws if the
        // caller passes another type there. The key is only handed to CmsPageModel, and the
        // factory selects nothing by it.
        val pageKey = params.a(PageKey::class, 0) as PageKey
        CmsPageModel(
          pageKey = pageKey,
          cmsPageInteractor = scope.a(null, null, CmsPagesInteractor::class) as CmsPagesInteractor,
        )
      }
      // HomeViewModel takes ten scope.a results; CategoryIdsInteractor is bound to the parameter
      // named refreshCategoryIdsInteractor, the same class index 10 passes to WishlistViewModel.
      19 -> HomeViewModel(
        promotionBannersInteractor = scope.a(null, null, AllNewsPromotionBannersInteractor::class) as AllNewsPromotionBannersInteractor,
        navigationBannersInteractor = scope.a(null, null, AllNewsNavigationBannersInteractor::class) as AllNewsNavigationBannersInteractor,
        deliveryBannerInteractor = scope.a(null, null, DeliveryBannerInteractor::class) as DeliveryBannerInteractor,
        firebaseApi = scope.a(null, null, FirebaseApi::class) as FirebaseApi,
        refreshCategoryIdsInteractor = scope.a(null, null, CategoryIdsInteractor::class) as CategoryIdsInteractor,
        schemeNavigator = scope.a(null, null, WellarixSchemeNavigator::class) as WellarixSchemeNavigator,
        authStateInteractor = scope.a(null, null, AuthStateInteractor::class) as AuthStateInteractor,
        loyaltyGuruBannerInteractor = scope.a(null, null, LoyaltyGuruBannersInteractor::class) as LoyaltyGuruBannersInteractor,
        storeConfigGateway = scope.a(null, null, StoreConfigGateway::class) as StoreConfigGateway,
        customerLoyaltyInteractor = scope.a(null, null, CustomerLoyaltyInteractor::class) as CustomerLoyaltyInteractor,
      )
      // The largest definition, with twenty-one scope.a calls and no runtime parameters. Its first
      // argument is a CartViewModel obtained by class, so that request must succeed before the
      // other twenty run, and a failure there stops the build immediately.
      20 -> PaymentMethodsViewModel(
        cartViewModel = scope.a(null, null, CartViewModel::class) as CartViewModel,
        cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor,
        customerAddressesInteractor = scope.a(null, null, CustomerAddressesInteractor::class) as CustomerAddressesInteractor,
        currentShippingAddressInteractor = scope.a(null, null, CurrentShippingAddressInteractor::class) as CurrentShippingAddressInteractor,
        paymentService = scope.a(null, null, PaymentService::class) as PaymentService,
        tamaraCheckoutDependencies = scope.a(null, null, TamaraCheckoutDependencies::class) as TamaraCheckoutDependencies,
        paymentRepository = scope.a(null, null, PaymentRepository::class) as PaymentRepository,
        peachPaymentFlow = scope.a(null, null, PeachPaymentFlow::class) as PeachPaymentFlow,
        paymentInteractors = scope.a(null, null, PaymentInteractors::class) as PaymentInteractors,
        checkoutOrchestrator = scope.a(null, null, CheckoutOrchestrator::class) as CheckoutOrchestrator,
        placeOrderInteractor = scope.a(null, null, PlaceOrderInteractor::class) as PlaceOrderInteractor,
        setBillingAddressOnCartInteractor = scope.a(null, null, SetBillingAddressOnCartInteractor::class) as SetBillingAddressOnCartInteractor,
        authStateInteractor = scope.a(null, null, AuthStateInteractor::class) as AuthStateInteractor,
        customerLoyaltyInteractor = scope.a(null, null, CustomerLoyaltyInteractor::class) as CustomerLoyaltyInteractor,
        firebaseApi = scope.a(null, null, FirebaseApi::class) as FirebaseApi,
        storeConfigGateway = scope.a(null, null, StoreConfigGateway::class) as StoreConfigGateway,
        refreshCartInteractor = scope.a(null, null, RefreshCartInteractor::class) as RefreshCartInteractor,
        redeemLoyaltyPointsInteractor = scope.a(null, null, RedeemLoyaltyPointsInteractor::class) as RedeemLoyaltyPointsInteractor,
        blockedGateway = scope.a(null, null, BlockedGateway::class) as BlockedGateway,
        credentialsGateway = scope.a(null, null, CredentialsGateway::class) as CredentialsGateway,
        httpRestSettings = scope.a(null, null, HttpRestSettings::class) as HttpRestSettings,
      )
      // No-argument construction, like indices 0, 1, 14 and 17.
      21 -> GalleryButtons()
      22 -> {
        // Indices 22 and 23 both read position 0 as isPickup and both bind AllBoutiquesInteractor
        // to the parameter named boutiquesByCordsInteractor. Index 22 adds boutique refresh,
        // cities, PermissionHelper and LocationProvider.
        val isPickup = params.a(Boolean::class, 0) as Boolean
        FindUsViewModel(
          isPickup = isPickup,
          refreshBoutiquesInteractor = scope.a(null, null, RefreshBoutiquesInteractor::class) as RefreshBoutiquesInteractor,
          boutiquesByCordsInteractor = scope.a(null, null, AllBoutiquesInteractor::class) as AllBoutiquesInteractor,
          citiesInteractor = scope.a(null, null, CitiesInteractor::class) as CitiesInteractor,
          permissionHelper = scope.a(null, null, PermissionHelper::class) as PermissionHelper,
          locationProvider = scope.a(null, null, LocationProvider::class) as LocationProvider,
        )
      }
      23 -> {
        // Same flag read as index 22, but the list model needs only the boutiques interactor
        // besides it.
        val isPickup = params.a(Boolean::class, 0) as Boolean
        BoutiquesListViewModel(
          isPickup = isPickup,
          boutiquesByCordsInteractor = scope.a(null, null, AllBoutiquesInteractor::class) as AllBoutiquesInteractor,
        )
      }
      24 -> {
        // Index 24 is the only definition reading two runtime parameters: a String id at position
        // 0 and a Boolean at position 1. Example: params holding an id and then false yield a
        // presenter for that id with useGmsAppFallback = false; supplying them in the other order
        // makes the first cast throw.
        val boutiqueId = params.a(String::class, 0) as String
        val useGmsAppFallback = params.a(Boolean::class, 1) as Boolean
        // The last argument is positional after named ones. Kotlin accepts this only while every
        // named argument before it also sits in its declared position, so reordering the named
        // arguments above would stop this call from compiling.
        BoutiqueInfoPresenter(
          boutiqueId = boutiqueId,
          useGmsAppFallback = useGmsAppFallback,
          boutiqueByIdInteractor = scope.a(null, null, BoutiqueByIdInteractor::class) as BoutiqueByIdInteractor,
          customerLocationInteractor = scope.a(null, null, CustomerLocationInteractor::class) as CustomerLocationInteractor,
          intentsHelper = scope.a(null, null, OutIntentsHelper::class) as OutIntentsHelper,
          scope.a(null, null, SetCurrentBoutiquePickupInteractor::class) as SetCurrentBoutiquePickupInteractor,
        )
      }
      // Index 25 is the last explicit branch. The CartViewModel definition below is the else
      // branch, reached for indices outside 0 through 25; it makes four scope.a calls, with
      // CustomerLoyaltyInteractor bound to the parameter named loyaltyInteractor.
      25 -> CitiesPresentationModel(scope.a(null, null, CitiesInteractor::class) as CitiesInteractor)
      else -> CartViewModel(
        cartInteractor = scope.a(null, null, CartInteractor::class) as CartInteractor,
        loyaltyInteractor = scope.a(null, null, CustomerLoyaltyInteractor::class) as CustomerLoyaltyInteractor,
        storeConfigGateway = scope.a(null, null, StoreConfigGateway::class) as StoreConfigGateway,
        credentialsGateway = scope.a(null, null, CredentialsGateway::class) as CredentialsGateway)
    }
  }

  companion object {
    /**
     * Each FACTORY_n holds index n; adding a branch to the when needs a matching field here to be
     * reachable through the companion.
     */
    @JvmField val FACTORY_0 = DefinitionFactory(0)
    @JvmField val FACTORY_1 = DefinitionFactory(1)
    @JvmField val FACTORY_2 = DefinitionFactory(2)
    @JvmField val FACTORY_3 = DefinitionFactory(3)
    @JvmField val FACTORY_4 = DefinitionFactory(4)
    @JvmField val FACTORY_5 = DefinitionFactory(5)
    @JvmField val FACTORY_6 = DefinitionFactory(6)
    @JvmField val FACTORY_7 = DefinitionFactory(7)
    @JvmField val FACTORY_8 = DefinitionFactory(8)
    @JvmField val FACTORY_9 = DefinitionFactory(9)
    @JvmField val FACTORY_10 = DefinitionFactory(10)
    @JvmField val FACTORY_11 = DefinitionFactory(11)
    @JvmField val FACTORY_12 = DefinitionFactory(12)
    @JvmField val FACTORY_13 = DefinitionFactory(13)
    @JvmField val FACTORY_14 = DefinitionFactory(14)
    @JvmField val FACTORY_15 = DefinitionFactory(15)
    @JvmField val FACTORY_16 = DefinitionFactory(16)
    @JvmField val FACTORY_17 = DefinitionFactory(17)
    @JvmField val FACTORY_18 = DefinitionFactory(18)
    @JvmField val FACTORY_19 = DefinitionFactory(19)
    @JvmField val FACTORY_20 = DefinitionFactory(20)
    @JvmField val FACTORY_21 = DefinitionFactory(21)
    @JvmField val FACTORY_22 = DefinitionFactory(22)
    @JvmField val FACTORY_23 = DefinitionFactory(23)
    @JvmField val FACTORY_24 = DefinitionFactory(24)
    /**
     * FACTORY_25 holds the highest explicit index; any instance built with 26 or higher would
     * produce CartViewModel through the else branch.
     */
    @JvmField val FACTORY_25 = DefinitionFactory(25)
  }
}
