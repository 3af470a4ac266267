/*
 * Registers the app's screen view models, presenters and presentation models with Koin, each as a
 * factory, and supplies one named scope. moduleDefinition receives a Module and adds the
 * definitions. Inside it, the named scope is handed scopeDefinition, which adds the scoped
 * BelriNorSharedPm. Constructor arguments are filled by get(), whose type Kotlin infers from each
 * constructor parameter, so Koin resolves them only when an instance is requested, not when the
 * definition is registered. Neither lambda does anything until it is invoked with a Module or
 * ScopeDSL.
 */
package app.di

import app.account.AccountViewModel
import app.account.MyAccountPresentationModel
import app.banner.HomeViewModel
import app.boutique.ui.BoutiqueInfoPresenter
import app.boutiques.cities.CitiesPresentationModel
import app.boutiques.list.BoutiquesListViewModel
import app.boutiques.map.FindUsViewModel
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
import app.checkout.OrderCompleteViewModel
import app.checkout2.CartViewModel
import app.checkout2.PaymentMethodsViewModel
import app.checkout2.WebViewModel
import app.checkout3.DeliveryPresentationModel
import app.cms.CmsPageModel
import app.config.MainViewModel
import app.contact.ContactUsPresentationModel
import app.country.ConfigProvider
import app.defaultscreen.LoyaltyPointsViewModel
import app.defaultscreen.LoyaltyWebViewModel
import app.defaultscreen.TcViewModel
import app.shipment.BelriNorViewModel as BelriNorDetailViewModel
import app.belrinor.postpone.BelriNorViewModel
import app.belrinor.postpone.PostponeNextShipmentPm
import app.belrinor.ui.BelriNorListPresentationModel
import app.guest.address.GuestAddressViewModel
import app.lastorders.LastOrdersPresentationModel
import app.login.LoginPresentationModel
import app.login.RegisterPresenter
import app.notifications.CustomerNotificationsPresenter
import app.orderinfo.ReorderViewModel
import app.payment.PaymentViewModel
import app.product.ProductCharacteristicsPm
import app.product.ProductDetailPresenter
import app.product.ProductPresenter
import app.productselection.ProductListPresentationModel
import app.profileedit.ProfileEditViewModel
import app.accountinfo.ProfileViewModel
import app.address2.AddressEditViewModel
import app.recovery.RecoveryPasswordPresenter
import app.registry.InstanceRegistry
import app.rx.functions.ProductCommonInfoPm
import app.wishlist.WishlistViewModel
import checkout.CheckoutPresentationModel
import belrinor.BelriNorCreationPresenter
import belrinor.BelriNorSharedPm
import belrinor.OrderCompletePresenter
import belrinor2.BelriNorNameViewModel
import quaretia.BelriNorPresentationModel
import launch.LaunchPresentationModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import signup.SignUpViewModel
import ui.main.CartPromoPresentationModel
import ui.passwordchange.ChangePasswordViewModel

/**
 * Applied to the DSL of the scope named "BelriNorScope" below, so anything declared here exists
 * only while such a scope is open.
 */
val scopeDefinition: (ScopeDSL) -> Unit = lambda@{ scope: ScopeDSL ->
    scope.scoped {
        // Scoped, not a factory: one instance per open scope, shared by every resolution made
        // through that scope, and released when the scope closes. Later requests in the same scope
        // get that instance back.
        BelriNorSharedPm()
    }
}

/**
 * Registration order inside this lambda does not matter for the lookups, since every get() runs
 * only when its own definition is created. Each get() must line up with one constructor parameter,
 * so adding or removing a parameter means adding or removing a get() here. Reordering parameters
 * needs no change here, because each get() takes its type from the position it fills.
 */
val moduleDefinition: (Module) -> Unit = lambda@{ module: Module ->
    module.factory {
        // In every definition here, each get() resolves the definition of the parameter's type, or,
        // where there is none (ids, flags, screen arguments), the next value of its type that the
        // caller passed with parametersOf. A request that omits such a value fails when the
        // instance is created.
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    module.factory {
        LaunchPresentationModel(
            get(),
            get()
        )
    }

    // With no arguments and a factory definition, every request builds a separate ConfigProvider,
    // so any state one instance holds is never seen by another requester.
    module.factory { ConfigProvider() }
    module.factory { CartPromoPresentationModel(get(), get(), get(), get(), get()) }
    module.factory {
        // Ten constructor arguments, each resolved from the parameter type at that position.
        HomeViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get()
        )
    }
    module.factory { FindUsViewModel(get(), get(), get(), get(), get(), get()) }
    module.factory { BoutiquesListViewModel(get(), get()) }
    module.factory { BoutiqueInfoPresenter(get(), get(), get(), get(), get(), get()) }
    module.factory { CitiesPresentationModel(get()) }
    module.factory { CatalogPresentationModel(get(), get()) }
    module.factory { CatalogPlaceholder(get(), get()) }
    module.factory { CatalogPagerViewModel(get(), get()) }
    module.factory {
        RetailRocketListPresenter(
            get(),
            get()
        )
    }
    module.factory { AccessoriesCategoriesPresentationModel(get(), get()) }
    module.factory { CatalogFilterViewModel(get(), get()) }

    module.factory {
        ProductListPresentationModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The product screens' cart side, reporting under the product page's list name.
    module.factory<CartContract> {
        // Binding to CartContract means requests for CartContract get this instance, but requests
        // for app.cart.rx.CartPresenter by its own type do not. The fifth argument is a fixed enum
        // constant rather than a get(), so every cart action made through this binding is
        // attributed to the PDP list name.
        app.cart.rx.CartPresenter(get(), get(), get(), get(), com.wellarix.data.analytics.Firebase.ProductListName.PDP, get(), get())
    }
    // The product screens' common part (wishlist heart, title), for the product id they pass.
    module.factory<ProductCommonInfoPm> { (productId: Int) ->
        app.rx.functions.ProductWishlistPresenter(productId, null, get(), get(), get(), get(), get(), get())
    }

    // The BelriNor screens below are plain factories, while the state they can share lives in the
    // scope declared at 157.
    module.factory { BelriNorListPresentationModel(get(), get()) }
    module.factory {
        BelriNorCreationPresenter(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get()
        )
    }
    module.factory { BelriNorNameViewModel(get()) }

    module.factory { BelriNorPresentationModel(get(), get(), get(), get(), get()) }
    // BelriNorSharedPm can be resolved only through a scope opened with this qualifier. Screens
    // that resolve it from the same open scope share one instance, and a newly opened scope starts
    // with a fresh one.
    module.scope(named("BelriNorScope"), scopeDefinition)


    module.factory { PostponeNextShipmentPm(get(), get()) }
    module.factory {
        ProductCharacteristicsPm(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get()
        )
    }
    module.factory {
        ProductPresenter(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get()
        )
    }
    module.factory {
        ProductDetailPresenter(
            get(), get(), get(), get(), get(), get(),
            get()
        )
    }
    module.factory {
        OrderCompletePresenter(get(), get())
    }
    // Through the import alias, this is app.shipment.BelriNorViewModel. The next definition is the
    // different app.belrinor.postpone.BelriNorViewModel, and the alias keeps the two same-named
    // classes apart.
    module.factory { BelriNorDetailViewModel(get(), get(), get(), get(), get(), get()) }
    module.factory { BelriNorViewModel(get(), get(), get(), get()) }
    module.factory { GiftPresentationModel(get(), get()) }
    module.factory { GiftProductSelectionPresentationModel(get(), get(), get(), get()) }
    module.factory { CategoryIdsPresentationModel(get()) }
    module.factory { AccessoriesPagerPresentationModel(get()) }

    // Resolved with a single argument.
    module.factory { CheckoutPresentationModel(get()) }
    // Seventeen parameters: the cart's shared model and the interactors it runs.
    module.factory {
        // This is app.cart.CartPresenter from the import, not the app.cart.rx.CartPresenter built
        // at 140 and 268, and it is registered under its own type.
        CartPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    module.factory {
        GuestAddressViewModel(
            get(), get(), get(), get(), get(), get(),
            get()
        )
    }
    module.factory {
        ReorderViewModel(
            get(), get(), get(), get(), get(), get(),
            get()
        )
    }
    module.factory { OrderCompleteViewModel(get(), get(), get(), get(), get(), get()) }
    // Takes no arguments, so Koin supplies nothing and each request gets a new instance.
    module.factory { MyAccountPresentationModel() }
    module.factory {
        AccountViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    module.factory {
        LoginPresentationModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get()
        )
    }
    module.factory {
        RegisterPresenter(
            get(), get(), get(), get(), get(), get(),
            get(), get()
        )
    }
    module.factory {
        RecoveryPasswordPresenter(get())
    }
    module.factory {
        SignUpViewModel(
            get(), get(), get()
        )
    }
    module.factory {
        ProfileViewModel(get(), get(), get())
    }
    module.factory {
        ChangePasswordViewModel(get())
    }
    module.factory { CustomerNotificationsPresenter(get(), get()) }

    module.factory { LastOrdersPresentationModel(get(), get(), get(), get(), get()) }
    // The cart presenter is built inline instead of through the CartContract binding so that it
    // carries the WISHLIST list name instead of PDP. Its own get() calls still resolve in the same
    // request as the WishlistViewModel. Each WishlistViewModel therefore owns a separate cart
    // presenter.
    module.factory {
        WishlistViewModel(get(), get(), get(), get(),
            app.cart.rx.CartPresenter(get(), get(), get(), get(), com.wellarix.data.analytics.Firebase.ProductListName.WISHLIST, get(), get()))
    }
    module.factory {
        AddressEditViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get()
        )
    }
    module.factory { PaymentViewModel(get(), get(), get()) }
    module.factory { ContactUsPresentationModel() }
    module.factory { CmsPageModel(get(), get()) }
    module.factory {
        // Fifteen arguments, laid out as two rows of six and one row of three.
        DeliveryPresentationModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(),
            get(), get(), get()
        )
    }
    module.factory { CartViewModel(get(), get(), get(), get()) }
    module.factory {
        // Twenty-one arguments, laid out as three rows of six and one row of three, which is the
        // largest constructor in this module.
        PaymentMethodsViewModel(
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(),
            get(), get(), get()
        )
    }
    module.factory { WebViewModel() }
    // As a factory, each requester receives its own InstanceRegistry, so the registry is not
    // shared through this definition.
    module.factory { InstanceRegistry() }
    module.factory { LoyaltyPointsViewModel(get(), get()) }
    // Like WebViewModel and ContactUsPresentationModel, this is built with no arguments on every
    // request.
    module.factory { LoyaltyWebViewModel() }
    // Two resolved arguments. Like every other definition in this lambda, it is a factory with no
    // qualifier.
    module.factory { TcViewModel(get(), get()) }
}
