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
import app.belrinor.detail.BelriNorDetailViewModel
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
        // through that scope, and released when the scope closes. Its two values come from the
        // parameters of the first request in that scope. Later requests in the same scope get that
        // instance back.
        BelriNorSharedPm(
            it.get(),
            it.get()
        )
    }
}

/**
 * A plain function value, so nothing is registered until it is invoked with a Module. Registration
 * order does not matter, because each dependency is looked up only when an instance is requested.
 */
val moduleDefinition: (Module) -> Unit = lambda@{ module: Module ->
    module.factory {
        // In every definition here, `it` is the parameter holder passed with the request, not the
        // container. Each it.get() takes a value from what the caller passed. A request that omits
        // a needed value fails when the instance is created.
        MainViewModel(
            it.get(),
            it.get()
        )
    }
    module.factory {
        LaunchPresentationModel(
            it.get(),
            it.get(),
            it.get()
        )
    }

    // Each factory builds a new instance on every request, so no state is shared between screens
    // or between two lookups.
    module.factory { ConfigProvider(it.get()) }
    module.factory { CartPromoPresentationModel(it.get()) }
    module.factory { HomeViewModel(it.get()) }
    module.factory { FindUsViewModel(it.get()) }
    module.factory { BoutiquesListViewModel(it.get()) }
    module.factory { BoutiqueInfoPresenter(it.get()) }
    module.factory { CitiesPresentationModel(it.get()) }
    module.factory { CatalogPresentationModel(it.get(), it.get()) }
    module.factory { CatalogPlaceholder(it.get(), it.get()) }
    module.factory { CatalogPagerViewModel(it.get()) }
    module.factory {
        RetailRocketListPresenter(
            it.get(),
            it.get()
        )
    }
    module.factory { AccessoriesCategoriesPresentationModel(it.get()) }
    module.factory { CatalogFilterViewModel(it.get()) }

    module.factory {
        ProductListPresentationModel(
            it.get(),
            it.get(),
            it.get(),
            it.get()
        )
    }
    module.factory {
        CartContract(
            it.get(),
            it.get()
        )
    }
    module.factory {
        ProductCommonInfoPm(
            it.get(),
            it.get(),
            it.get()
        )
    }

    module.factory { BelriNorListPresentationModel(it.get(), it.get()) }
    module.factory { BelriNorCreationPresenter(it.get(), it.get()) }
    module.factory { BelriNorNameViewModel(it.get()) }

    module.factory { BelriNorPresentationModel(it.get(), it.get(), it.get()) }
    // The qualifier string must match the one used when the scope is created, or the shared model
    // cannot be resolved.
    module.scope(named("BelriNorScope"), scopeDefinition)


    module.factory { PostponeNextShipmentPm(it.get()) }
    module.factory { ProductCharacteristicsPm(it.get()) }
    module.factory { ProductPresenter(it.get(), it.get(), it.get()) }
    module.factory { ProductDetailPresenter(it.get(), it.get(), it.get(), it.get()) }
    module.factory {
        OrderCompletePresenter(
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get()
        )
    }
    module.factory { BelriNorDetailViewModel(it.get(), it.get(), it.get(), it.get(), it.get()) }
    module.factory { BelriNorViewModel(it.get(), it.get(), it.get()) }
    module.factory { GiftPresentationModel(it.get(), it.get()) }
    module.factory { GiftProductSelectionPresentationModel(it.get(), it.get()) }
    module.factory { CategoryIdsPresentationModel(it.get(), it.get()) }
    module.factory { AccessoriesPagerPresentationModel(it.get(), it.get(), it.get(), it.get()) }

    module.factory { CheckoutPresentationModel(it.get(), it.get(), it.get(), it.get(), it.get()) }
    // Eight parameters, all read from the request. A caller that passes fewer fails when the
    // presenter is created.
    module.factory {
        CartPresenter(
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get()
        )
    }

    module.factory { GuestAddressViewModel(it.get(), it.get()) }
    module.factory { ReorderViewModel(it.get(), it.get(), it.get(), it.get(), it.get(), it.get()) }
    module.factory { OrderCompleteViewModel(it.get(), it.get(), it.get(), it.get(), it.get()) }
    module.factory { MyAccountPresentationModel(it.get(), it.get(), it.get()) }
    module.factory {
        AccountViewModel(
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get(),
            it.get()
        )
    }
    module.factory { LoginPresentationModel(it.get(), it.get(), it.get(), it.get()) }
    module.factory { RegisterPresenter(it.get(), it.get(), it.get()) }
    module.factory {
        RecoveryPasswordPresenter(
            it.get(), it.get(), it.get()
        )
    }
    module.factory {
        SignUpViewModel(
            it.get(), it.get(), it.get()
        )
    }
    module.factory {
        ProfileViewModel(
            it.get(), it.get(),
            it.get(), it.get(), it.get(), it.get()
        )
    }
    module.factory {
        ChangePasswordViewModel(
            it.get(), it.get(),
            it.get(), it.get(), it.get(), it.get()
        )
    }
    module.factory { CustomerNotificationsPresenter(it.get()) }

    module.factory { LastOrdersPresentationModel(it.get()) }
    module.factory { WishlistViewModel(it.get()) }
    module.factory { AddressEditViewModel(it.get()) }
    module.factory { PaymentViewModel(it.get()) }
    module.factory { ContactUsPresentationModel(it.get()) }
    module.factory { CmsPageModel(it.get()) }
    module.factory { DeliveryPresentationModel(it.get()) }
    module.factory { CartViewModel(it.get()) }
    module.factory { PaymentMethodsViewModel(it.get()) }
    module.factory { WebViewModel(it.get()) }
    // As a factory, every lookup yields a separate registry, so entries recorded in one are not
    // seen through another.
    module.factory { InstanceRegistry(it.get()) }
    module.factory { LoyaltyPointsViewModel(it.get()) }
    module.factory { LoyaltyWebViewModel(it.get()) }
    module.factory { TcViewModel(it.get()) }
}
