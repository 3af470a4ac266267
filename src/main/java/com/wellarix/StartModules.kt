package com.wellarix

import android.os.Bundle
import app.account.AccountViewModel
import app.account.MyAccountPresentationModel
import app.accountinfo.ProfileViewModel
import app.banner.HomeViewModel
import app.callback.OrderPresentationModel
import app.cart.CartPresenter
import app.checkout.OrderCompleteViewModel
import app.checkout2.WebViewModel
import app.checkout3.DeliveryPresentationModel
import app.config.LoginOpen
import app.config.MainViewModel
import app.country.ConfigProvider
import app.guest.address.GuestAddressViewModel
import app.lastorders.LastOrdersPresentationModel
import app.login.LoginPresentationModel
import app.login.RegisterPresenter
import app.notifications.CustomerNotificationsPresenter
import app.orderinfo.ReorderViewModel
import app.payment.PaymentViewModel
import app.product.ProductDetailPresenter
import app.profileedit.ProfileEditViewModel
import app.recovery.RecoveryPasswordPresenter
import app.rx.functions.ProductWishlistPresenter
import belrinor.OrderCompletePresenter
import checkout.CheckoutPresentationModel
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.data.system.ResourceProvider
import com.wellarix.data.system.SystemModule
import com.wellarix.domain.InteractorModule
import com.wellarix.domain.product.ProductInfoByIdInteractor
import launch.LaunchPresentationModel
import org.koin.core.module.Module
import org.koin.dsl.module
import signup.signUpModule
import ui.main.CartPromoPresentationModel
import ui.passwordchange.ChangePasswordViewModel

/**
 * What the start needs beyond the seven modules of AppModules: data's SystemModule (AdjustAnalytics,
 * WorkManager and the inactivity check), domain's InteractorModule (every interactor), the screens'
 * own modules and the presentation models of the start screens and of the screens that take their
 * screen's arguments. The Application loads them after the seven, so a definition here takes the
 * place of one of the same type there.
 */
val startModules: List<Module>
    get() = listOf(
        SystemModule.create(), InteractorModule.create(), moreScreensModule, signUpModule, addressScreensModule,
        wishlistScreenModule, easyOrderScreensModule, paymentScreenModule, machineScreenModule, capsuleScreenModule,
        catalogScreenModule, filterScreenModule, startScreensModule, app.catalog.pager.giftStepModule
    )

/** Presentation models of the start, basket, account, log-in and order screens (those taking their screen's arguments read them from the parameters); a new one for every screen. */
val startScreensModule = module {
    factory { ConfigProvider() }
    factory { LaunchPresentationModel(get(), get()) }
    factory { MainViewModel(get(), get(), get(), get(), get()) }
    factory { CartPromoPresentationModel(get(), get(), get(), get(), get()) }
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { OrderPresentationModel() }
    factory { CheckoutPresentationModel(get()) }
    factory { GuestAddressViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The basket, with its own cart presenter that reports under the cart list name.
    factory {
        CartPresenter(
            app.cart.rx.CartPresenter(get(), get(), get(), get(), Firebase.ProductListName.CART, get(), get()),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    factory { MyAccountPresentationModel() }
    factory { AccountViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory { ProfileViewModel(get(), get(), get()) }
    factory { ProfileEditViewModel(get(), get()) }
    factory { ChangePasswordViewModel(get()) }
    factory { CustomerNotificationsPresenter(get(), get()) }
    factory { RecoveryPasswordPresenter(get()) }
    factory { LastOrdersPresentationModel(get(), get(), get(), get(), get()) }
    factory { WebViewModel() }
    // The log-in step of the checkout; LoginScreenOpen opens it from the basket only.
    factory { LoginPresentationModel(get(), get(), get(), get(), get(), get(), get(), OpenedFrom.LoginOpenFrom.Cart, get()) }
    // The log-in sheet, opened by a LoginOpen message from the place it names.
    factory { params -> RegisterPresenter(get(), get(), get(), get(), params.get<LoginOpen>().openedFrom, get(), get(), get()) }
    // The screens pass the order number, whether the payment is an Easy Order's, the done screen's destination.
    factory { params -> OrderCompleteViewModel(get(), get(), get(), params.get(), get(), get()) }
    factory { params -> PaymentViewModel(get(), get(), params.get()) }
    factory { params -> OrderCompletePresenter(get(), params.get()) }
    // The accessory screen passes productId, whether it shows in an Easy Order, and openedFrom; its
    // wishlist and cart presenters are its own, the cart one reporting under the product page's list name.
    factory { (productId: Int, _: Boolean, openedFrom: String?) ->
        val resourceProvider = get<ResourceProvider>()
        val productInfoByIdInteractor = get<ProductInfoByIdInteractor>()
        ProductDetailPresenter(
            productId, productInfoByIdInteractor,
            ProductWishlistPresenter(productId, null, resourceProvider, productInfoByIdInteractor, get(), get(), get(), get()),
            app.cart.rx.CartPresenter(resourceProvider, get(), get(), get(), Firebase.ProductListName.PDP, get(), get()),
            get(), get(), openedFrom ?: ""
        )
    }
    // The screen passes the order id.
    factory { params -> ReorderViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
    // The screen passes its arguments; isForBelriNor: the delivery step of an Easy Order, which goes
    // on to the Easy Order's payment instead of the basket's.
    factory { params ->
        DeliveryPresentationModel(
            get(), get(), get(), get(), get(), get(), get(), get(), params.get<Bundle>().getBoolean("isForBelriNor"),
            get(), get(), get(), get(), get(), get()
        )
    }
}
