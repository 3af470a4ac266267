/*
 * Turns a scope and the caller's parameters into a newly built presenter or view model, with one
 * function-typed value per screen model. Dependencies come from s.get(), and each type is either
 * written out or inferred from the constructor parameter it fills. Values known only at runtime,
 * such as product ids, order ids and CategoryType, are destructured from the ParametersHolder by
 * position. BelriNorSharedPm is created by scopedCartSessionFactory and is always passed to its
 * consumers through s.c(). Some factories construct nested presenters themselves instead of
 * resolving them, so those nested objects are new on every call.
 */
package app.di

import app.callback.CatalogPlaceholder
import app.callback.CatalogPresentationModel
import app.catalog.CatalogPagerViewModel
import app.catalog.accessories.AccessoriesCategoriesPresentationModel
import app.catalog.filter.CatalogFilterViewModel
import app.catalog.pager.AccessoriesPagerPresentationModel
import app.catalog.pager.CategoryIdsPresentationModel
import app.catalog.pager.GiftPresentationModel
import app.catalog.pager.GiftProductSelectionPresentationModel
import app.catalog2.RetailRocketListPresenter
import app.cart.CartPresenter
import app.cart.rx.CartContract
import app.belrinor.postpone.PostponeBelriNorPm
import app.belrinor.postpone.PostponeNextShipmentPm
import app.guest.address.GuestAddressViewModel
import app.orderinfo.ReorderViewModel
import app.product.ProductCharacteristicsPm
import app.product.ProductDetailPresenter
import app.product.ProductPresenter
import app.rx.functions.ProductCommonInfoPm
import app.rx.functions.ProductWishlistPresenter
import app.shipment.BelriNorViewModel
import app.config.MainViewModel
import app.belrinor.ui.BelriNorListPresentationModel
import checkout.CheckoutPresentationModel
import com.wellarix.data.analytics.AdjustAnalytics
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.LaunchInteractor
import com.wellarix.domain.cart.FreeItemsInteractor
import com.wellarix.domain.cart.interactors.CartAddItemInteractor
import com.wellarix.domain.cart.interactors.CartDeleteItemInteractor
import com.wellarix.domain.cart.interactors.CartInfoInteractor
import com.wellarix.domain.cart.interactors.CartInteractor
import com.wellarix.domain.cart.interactors.CartRefreshingInteractor
import com.wellarix.domain.cart.interactors.CartUpdateItemInteractor
import com.wellarix.domain.cart.interactors.CategoryIdsInteractor
import com.wellarix.domain.cart.interactors.DeleteRecyclingBagInteractor
import com.wellarix.domain.cart.interactors.RefreshCartInteractor
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.catalog.interactors.CapsuleCupImageByNameInteractor
import com.wellarix.domain.catalog.interactors.RetailRocketInteractor
import com.wellarix.domain.catalog.interactors.UpsellProductsInteractor
import com.wellarix.domain.customer.interactors.AddProductToWishlistInteractor
import com.wellarix.domain.customer.interactors.ApplyCouponInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.CustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.DiscardCouponInteractor
import com.wellarix.domain.customer.interactors.GetCustomerWishlistProductInteractor
import com.wellarix.domain.customer.interactors.PhonePrefixesInteractor
import com.wellarix.domain.customer.interactors.RefreshCustomerWishlistInteractor
import com.wellarix.domain.customer.interactors.RemoveProductFromWishlistInteractor
import com.wellarix.domain.delivery.SetCurrentShippingAddressInteractor
import com.wellarix.domain.guest.SetGuestEmailOnCartInteractor
import com.wellarix.domain.ordercomplete.ResetCheckoutInteractor
import com.wellarix.domain.product.ProductInfoByIdInteractor
import com.wellarix.domain.product.ProductInfoInCartInteractor
import com.wellarix.domain.startup.StartUpInteractor
import com.wellarix.domain.suggestions.AreaSuggestionsInteractor
import com.wellarix.domain.suggestions.CitySuggestionsInteractor
import com.wellarix.domain.suggestions.DistrictSuggestionsInteractor
import com.wellarix.domain.suggestions.RegionSuggestionsInteractor
import belrinor.BelriNorCreationPresenter
import belrinor.BelriNorEdit
import belrinor.BelriNorSharedPm
import belrinor.OrderCompletePresenter
import belrinor2.BelriNorNameViewModel
import quaretia.BelriNorPresentationModel
import launch.LaunchPresentationModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

// Body of a Koin definition: resolves its dependencies from the scope, using the caller's parameters.
typealias ServiceFactoryLambda = (Scope, ParametersHolder) -> Any

/**
 * Builds a CatalogPresentationModel from two scope lookups, each typed by the constructor
 * parameter it fills. The caller's parameters are ignored, so it can be resolved with none.
 */
val catalogRefreshFactory : ServiceFactoryLambda =
    { s, _ -> CatalogPresentationModel(s.get(), s.get()) }

/**
 * Needs nothing from the scope or the caller; every invocation returns a new CatalogPlaceholder.
 */
val catalogPlaceholderFactory : ServiceFactoryLambda =
    { s, _ -> CatalogPlaceholder() }

/**
 * Returns a CatalogPagerViewModel from two inferred lookups. A missing binding for either
 * constructor type fails when the definition runs, not at compile time.
 */
val retailRocketCategoryFactory : ServiceFactoryLambda =
    { s, _ ->
        CatalogPagerViewModel(
            s.get(),
            s.get()
        )
    }

/**
 * Same shape as the factory above, with RetailRocketListPresenter as the product; the parameters
 * holder is ignored.
 */
val retailRocketListFactory : ServiceFactoryLambda =
{ s, _ ->
    RetailRocketListPresenter(
        s.get(),
        s.get()
    )
}

/**
 * Builds AccessoriesCategoriesPresentationModel from two inferred lookups; caller parameters are
 * ignored.
 */
val retailRocketSuggestionsFactory : ServiceFactoryLambda =
{ s, _ ->
    AccessoriesCategoriesPresentationModel(
        s.get(),
        s.get()
    )
}

/**
 * The first caller parameter is destructured as a CategoryType and goes into the first constructor
 * slot. Destructuring reads by position, so the caller must pass the CategoryType as parameter
 * zero; a missing or differently typed value fails when the definition runs.
 */
val categoryTypeContextFactory : ServiceFactoryLambda =
{ s, (type: CategoryType) ->
    CatalogFilterViewModel(
            type,
        s.get()
        )
}

/**
 * The caller supplies only productId, and the second constructor argument is fixed to null, where
 * productListFactory passes a categoryId. The other six dependencies carry explicit type
 * arguments, so each lookup is pinned to a type instead of being inferred. Example: resolving with
 * parametersOf(42) gives a presenter for product 42 with a null second argument.
 */
val productWishlistFactory : ServiceFactoryLambda =
    { s, (productId: Int) ->
                ProductWishlistPresenter(
                    productId,
                    null,
                    s.get<ResourceProvider>(),
                    s.get<ProductInfoByIdInteractor>(),
                    s.get<GetCustomerWishlistProductInteractor>(),
                    s.get<AddProductToWishlistInteractor>(),
                    s.get<RemoveProductFromWishlistInteractor>(),
                    s.get<AuthStateInteractor>()
                )
            }

/**
 * Two inferred lookups build BelriNorListPresentationModel; no caller input is read.
 */
val belriNorListFactory : ServiceFactoryLambda =
    { s, _ -> BelriNorListPresentationModel(s.get(), s.get()) }

/**
 * Builds MainViewModel from five positional, inferred lookups. Each slot's type comes from the
 * matching constructor parameter, so reordering that constructor changes which binding each slot
 * requests.
 */
val launchNavigationFactory : ServiceFactoryLambda =
{ s, _ ->
    MainViewModel(
        s.get(),
        s.get(),
        s.get(),
        s.get(),
        s.get()
    )
}

/**
 * Only belriNorEdit comes from the caller. Named arguments keep each dependency bound to its
 * parameter if the constructor order changes. mainPm is looked up through s.c(), not s.
 */
val recurringOrderCartFactory : ServiceFactoryLambda =
    { s, (belriNorEdit: BelriNorEdit) ->                 BelriNorCreationPresenter(
                    mainPm = s.c().get(),
                    prepareCart = s.get(),
                    setCartQuotationForNormalOrderInteractor = s.get(),
                    storeConfigGateway = s.get(),
                    getBelriNor = s.get(),
                    reorderInteractor = s.get(),
                    refreshCartInteractor = s.get(),
                    clearCartInteractor = s.get(),
                    customerInfoInteractor = s.get(),
                    belriNorEdit = belriNorEdit,
                    createBelriNorInteractor = s.get()
                )
            }

/**
 * BelriNorSharedPm is always resolved through s.c() in this file. Every model that shares it must
 * use that same lookup to reach the same instance.
 */
val cartSummaryFactory : ServiceFactoryLambda =
{ s, _ ->
    BelriNorNameViewModel(
        s.c().get<BelriNorSharedPm>(),
        s.get<ResourceProvider>()
    )
}

/**
 * BelriNorSharedPm, taken through s.c(), is the fourth positional argument. The other four
 * arguments are inferred lookups, and no caller parameters are read.
 */
val cartViewFactory : ServiceFactoryLambda =
{ s, _ ->
    BelriNorPresentationModel(
        s.get(),
        s.get(),
        s.get(),
        s.c().get<BelriNorSharedPm>(),
        s.get()
    )
}

/**
 * Each call builds a fresh BelriNorSharedPm with no dependencies. Whether consumers share one
 * instance depends on how this factory is registered.
 */
val scopedCartSessionFactory : ServiceFactoryLambda =
{ s, _ ->  BelriNorSharedPm()                }

/**
 * Builds PostponeNextShipmentPm with BelriNorSharedPm through s.c() first and ResourceProvider
 * second; caller parameters are ignored.
 */
val belriNorEditFactory : ServiceFactoryLambda =
{ s, _ -> PostponeNextShipmentPm(
    s.c().get<BelriNorSharedPm>(),
    s.get<ResourceProvider>()
    )}

/**
 * The caller passes productId (Int) and then openedFrom (String). CartContract is resolved with
 * the prebuilt capsuleProductQuantityParameters holder. ProductCommonInfoPm is resolved with
 * parametersOf(productId), so its definition receives this product id as its own parameter zero.
 * Every lookup runs before the constructor call, so a failing binding stops the factory before any
 * model is built. The values are then passed positionally, with productQuantityPm second to last
 * and openedFrom last.
 */
val capsuleProductFactory : ServiceFactoryLambda =
    {
        s, (productId: Int, openedFrom: String) ->
        val productQuantityPm = s.get<CartContract>(parameters = capsuleProductQuantityParameters)
        val productCommonPm = s.get<ProductCommonInfoPm>{ parametersOf(productId) }
        val resourceProvider = s.get<ResourceProvider>()
        val capsuleCupImageByNameInteractor = s.get<CapsuleCupImageByNameInteractor>()
        val productInfoByIdInteractor = s.get<ProductInfoByIdInteractor>()
        val upsellProductsInteractor = s.get<UpsellProductsInteractor>()
        val retailRocketInteractor = s.get<RetailRocketInteractor>()
        ProductCharacteristicsPm(
                productId,
                capsuleCupImageByNameInteractor,
                productInfoByIdInteractor,
                upsellProductsInteractor,
                resourceProvider,
                productCommonPm,
                retailRocketInteractor,
                productQuantityPm,
                openedFrom
            )
    }

/**
 * Reads productId and categoryId (both Int) and then openedFrom (String) by position. It builds
 * its ProductWishlistPresenter directly, using categoryId where productWishlistFactory passes
 * null. It also builds an app.cart.rx.CartPresenter tagged Firebase.ProductListName.CATALOG.
 * Neither nested object comes from the scope, so each ProductPresenter gets its own new instances.
 * resourceProvider and productInfoByIdInteractor are each looked up once and shared by the outer
 * and nested presenters.
 */
val productListFactory : ServiceFactoryLambda =
{ s, (productId: Int, categoryId: Int, openedFrom: String) ->
    val firebase = s.get<FirebaseApi>()
    val resourceProvider = s.get<ResourceProvider>()
    val productInfoByIdInteractor = s.get<ProductInfoByIdInteractor>()
    val cartAddItemInteractor = s.get<CartAddItemInteractor>()
    val cartUpdateItemInteractor = s.get<CartUpdateItemInteractor>()
    val cartDeleteItemInteractor = s.get<CartDeleteItemInteractor>()
    val getCustomerWishlistProductInteractor = s.get<GetCustomerWishlistProductInteractor>()
    val addProductToWishlistInteractor = s.get<AddProductToWishlistInteractor>()
    val removeProductFromWishlistInteractor = s.get<RemoveProductFromWishlistInteractor>()
    val authStateInteractor = s.get<AuthStateInteractor>()
    val upsellProductsInteractor = s.get<UpsellProductsInteractor>()
    val retailRocketInteractor = s.get<RetailRocketInteractor>()
    val adjustAnalytics = s.get<AdjustAnalytics>()
    ProductPresenter(
        productId,
                categoryId,
                firebase,
                resourceProvider,
                productInfoByIdInteractor,
        ProductWishlistPresenter(
                    productId,
                    categoryId,
            resourceProvider,
            productInfoByIdInteractor,
            getCustomerWishlistProductInteractor,
            addProductToWishlistInteractor,
            removeProductFromWishlistInteractor,
            authStateInteractor
        ),
        app.cart.rx.CartPresenter(
            resourceProvider,
            cartAddItemInteractor,
            cartUpdateItemInteractor,
            cartDeleteItemInteractor,
            Firebase.ProductListName.CATALOG,
            adjustAnalytics,
            retailRocketInteractor
        ),
        upsellProductsInteractor,
        retailRocketInteractor,
        openedFrom
    )
}

/**
 * Parameters are read by position as Int, Boolean and String, so a caller must pass three values
 * of these types in that order. Like capsuleProductFactory, it resolves a CartContract with a
 * prebuilt holder, productDetailQuantityParameters here, and a ProductCommonInfoPm keyed by
 * parametersOf(productId). It then passes both to ProductDetailPresenter along with three
 * interactors and openedFrom.
 */
val productDetailFactory : ServiceFactoryLambda =
{
        s, (productId: Int, isBelriNorWithoutCapsule: Boolean, openedFrom: String) ->
            val productQuantityPm = s.get<CartContract>(parameters = productDetailQuantityParameters)
            val productCommonPm = s.get<ProductCommonInfoPm>{ parametersOf(productId) }
            val productInfoByIdInteractor = s.get<ProductInfoByIdInteractor>()
            val upsellProductsInteractor = s.get<UpsellProductsInteractor>()
            val retailRocketInteractor = s.get<RetailRocketInteractor>()
    ProductDetailPresenter(
                    productId,
                    productInfoByIdInteractor,
                    productCommonPm,
                    productQuantityPm,
                    upsellProductsInteractor,
                    retailRocketInteractor,
                    openedFrom
    )}

/**
 * orderId is read as an Int here, while orderDetailFactory reads its orderId as a String; each
 * caller must pass the type its factory destructures. resetCheckout, bound by name, is the only
 * scope lookup.
 */
val checkoutResetFactory : ServiceFactoryLambda =
{ s, (orderId: Int) ->                 OrderCompletePresenter(
                    resetCheckout = s.get(),
                    orderId = orderId
                )
            }

/**
 * belriNorId is the last constructor argument, after five scope lookups.
 */
val belriNorProductsFactory : ServiceFactoryLambda =
{ s, (belriNorId: Int) ->
    val belriNorViewModel = BelriNorViewModel(
        s.get(),
        s.get(),
        s.get(),
        s.get(),
        s.get(),
        belriNorId
    )
    belriNorViewModel  }

/**
 * Explicit type arguments fix which two bindings are looked up; caller parameters are ignored.
 */
val startUpFactory : ServiceFactoryLambda =
{ s, _ -> LaunchPresentationModel(s.get<LaunchInteractor>(), s.get<StartUpInteractor>()) }

/**
 * This factory takes belriNorId as Int, like belriNorProductsFactory, and passes it last.
 */
val belriNorCreateFactory : ServiceFactoryLambda =
{ s, (belriNorId: Int) -> PostponeBelriNorPm(
    s.get(),
    s.get(),
    s.get(),
    belriNorId
)}

/**
 * GiftPresentationModel gets BelriNorSharedPm through s.c() as its first argument and one inferred
 * lookup second; no caller input is read.
 */
val storeConfigCartFactory : ServiceFactoryLambda =
{ s, _ -> GiftPresentationModel(s.c().get<BelriNorSharedPm>(), s.get()) }

/**
 * CategoryType goes into the second constructor slot, between two scope lookups. BelriNorSharedPm
 * comes last, through s.c().
 */
val productsBySkuFactory : ServiceFactoryLambda =
{ s, (type: CategoryType) ->                 GiftProductSelectionPresentationModel(
                    s.get(),
                    type,
                    s.get(),
                    s.c().get<BelriNorSharedPm>()
                )
            }

/**
 * Makes a single explicit lookup of CategoryIdsInteractor; no caller input is read.
 */
val categoryIdsFactory : ServiceFactoryLambda =
{ s, _ ->
    CategoryIdsPresentationModel(
        s.get<CategoryIdsInteractor>()
    )
}

/**
 * Wraps one inferred lookup in AccessoriesPagerPresentationModel; caller parameters are ignored.
 */
val categoryIdsListFactory : ServiceFactoryLambda =
    { s, _ -> AccessoriesPagerPresentationModel(s.get()) }

/**
 * Builds CheckoutPresentationModel from one inferred lookup; caller parameters are ignored.
 */
val clearCartFactory : ServiceFactoryLambda =
{ s, _ -> CheckoutPresentationModel(s.get()) }

/**
 * Resolves all twenty-two dependencies first. It then builds an app.cart.rx.CartPresenter tagged
 * Firebase.ProductListName.CART, while productListFactory tags the same class CATALOG. That inner
 * presenter, t, becomes the first argument of the imported app.cart.CartPresenter. Six of the
 * values, including resourceProvider, go only to the inner presenter. The outer constructor is
 * positional, and its order differs from the lookup order: freeItemsInteractor follows
 * cartRefreshingInteractor, and deleteRecyclingBagInteractor comes before
 * removeProductFromWishlistInteractor. Place any new argument by the constructor's order, not by
 * the list of lookups.
 */
val cartSessionFactory : ServiceFactoryLambda =
    { s, _ ->
                val resourceProvider = s.get<ResourceProvider>()
                val authStateInteractor = s.get<AuthStateInteractor>()
                val refreshCartInteractor = s.get<RefreshCartInteractor>()
                val cartInteractor = s.get<CartInteractor>()
                val cartInfoInteractor = s.get<CartInfoInteractor>()
                val cartAddItemInteractor = s.get<CartAddItemInteractor>()
                val cartDeleteItemInteractor = s.get<CartDeleteItemInteractor>()
                val cartUpdateItemInteractor = s.get<CartUpdateItemInteractor>()
                val applyCouponInteractor = s.get<ApplyCouponInteractor>()
                val discardCouponInteractor = s.get<DiscardCouponInteractor>()
                val freeItemsInteractor = s.get<FreeItemsInteractor>()
                val cartRefreshingInteractor = s.get<CartRefreshingInteractor>()
                val adjustAnalytics = s.get<AdjustAnalytics>()
                val retailRocketInteractor = s.get<RetailRocketInteractor>()
                val resetCheckoutInteractor = s.get<ResetCheckoutInteractor>()
                val customerLoyaltyInteractor = s.get<CustomerLoyaltyInteractor>()
                val storeConfigGateway = s.get<StoreConfigGateway>()
                val customerWishlistInteractor = s.get<CustomerWishlistInteractor>()
                val productInfoInCartInteractor = s.get<ProductInfoInCartInteractor>()
                val refreshCustomerWishlistInteractor = s.get<RefreshCustomerWishlistInteractor>()
                val removeProductFromWishlistInteractor = s.get<RemoveProductFromWishlistInteractor>()
                val deleteRecyclingBagInteractor = s.get<DeleteRecyclingBagInteractor>()
                val t = app.cart.rx.CartPresenter(
                    resourceProvider,
                    cartAddItemInteractor,
                    cartUpdateItemInteractor,
                    cartDeleteItemInteractor,
                    Firebase.ProductListName.CART,
                    adjustAnalytics,
                    retailRocketInteractor
                )
                CartPresenter(
                    t,
                    authStateInteractor,
                    refreshCartInteractor,
                    cartInteractor,
                    cartInfoInteractor,

                    applyCouponInteractor,
                    discardCouponInteractor,

                    cartRefreshingInteractor,
                    freeItemsInteractor,

                    resetCheckoutInteractor,
                    customerLoyaltyInteractor,
                    storeConfigGateway,

                    customerWishlistInteractor,
                    productInfoInCartInteractor,
                    refreshCustomerWishlistInteractor,
                    deleteRecyclingBagInteractor,
                    removeProductFromWishlistInteractor
                )
}

/**
 * Seven lookups with explicit type arguments are passed positionally, and no caller input is read.
 * The suggestion interactors are split: city comes first, then area, district and region come
 * last.
 */
val shippingAddressFactory : ServiceFactoryLambda =
{ s, _ -> GuestAddressViewModel(
    s.get<CitySuggestionsInteractor>(),
    s.get<SetCurrentShippingAddressInteractor>(),
    s.get<SetGuestEmailOnCartInteractor>(),
    s.get<PhonePrefixesInteractor>(),
    s.get<AreaSuggestionsInteractor>(),
    s.get<DistrictSuggestionsInteractor>(),
    s.get<RegionSuggestionsInteractor>()
)}

/**
 * orderId is destructured as a String and passed by name; the other six arguments are inferred
 * lookups, also bound by name.
 */
val orderDetailFactory : ServiceFactoryLambda =
{ s, (orderId: String) ->                 ReorderViewModel(
                    orderId = orderId,
                    resourceProvider = s.get(),
                    orderInfoByIdInteractor = s.get(),
                    reorderInteractor = s.get(),
                    customerInfoInteractor = s.get(),
                    phonePrefixesInteractor = s.get(),
                    reorderAvailabilityInteractor = s.get()
                )
            }

/**
 * Reads one String as orderNumber, and the target class is written fully qualified as
 * app.checkout.OrderCompleteViewModel. Named arguments let orderNumber sit fourth among five
 * inferred lookups without depending on position.
 */
val reorderByNumberFactory : ServiceFactoryLambda =
{ s, (orderNumber: String) ->                 app.checkout.OrderCompleteViewModel(
                    retailRocketInteractor = s.get(),
                    customerPrefsGateway = s.get(),
                    orderInfoByNumberInteractor = s.get(),
                    orderNumber = orderNumber,
                    productsBySkuInteractor = s.get(),
                    credentialsInteractor = s.get()
                )
            }
