/*
 * Runs one of several Rx actions chosen by an integer code, and casts owner to the type that code
 * expects. Codes 0 to 10 send navigation messages, log analytics, dispose subscriptions or start
 * requests. Any other code clears a delivery model's pending request state. An owner that does not
 * match its code throws ClassCastException when run is called, not at construction.
 */
package ui.passwordchange

import app.config.AccountCreatedNavigation
import app.config.FavouriteMarker
import app.config.FlagHolder
import app.config.ImageMarker
import app.config.LoggedInNavigation
import app.config.LoginOpen
import app.config.ReorderNavigation
import app.cart2.CartRepository3
import app.belrinor.ui.DispatchConsumer
import app.login.LoginModelHandler
import app.login.RegisterPresenter
import app.login.LoginPresentationModel
import app.orderinfo.ReorderViewModel
import app.guest.address.GuestAddressViewModel
import app.checkout3.DeliveryPresentationModel
import app.boutique.ui.BoutiqueInfoPresenter
import app.presentation.Bindings
import app.profileedit.ProfileEditViewModel
import signup.SignUpViewModel
import com.wellarix.data.analytics.Facebook
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.catalog.Product
import io.reactivex.functions.Action

/**
 * The caller must pair owner and action correctly; nothing checks the pairing before run.
 */
class SwitchableAction(private val owner: Any, private val action: Int) : Action {
    override fun run() {
        when (action) {
            0 -> {
                (owner as ChangePasswordViewModel).sendNavigationMessage(LoginOpen(OpenedFrom.LoginOpenFrom.ProfileOpen))
            }
            1 -> {
                (owner as ProfileEditViewModel).sendNavigationMessage(FavouriteMarker.instance)
            }
            // Disposes every subscription held by the CompositeDisposable owner.
            2 -> {
                (owner as io.reactivex.disposables.CompositeDisposable).dispose()
            }
            3 -> {
                (owner as BoutiqueInfoPresenter).sendNavigationMessage(ImageMarker.instance)
            }
            // Records the product's wishlist addition with both Firebase and Facebook analytics.
            4 -> {
                owner as Product
                Firebase.addToWishlist(owner)
                Facebook.addToWishlist(owner)
            }
            5 -> {
                (owner as CartRepository3).getCartRequest()
            }
            6 -> {
                (owner as ReorderViewModel).sendNavigationMessage(ReorderNavigation.a)
            }
            7 -> {
                (owner as GuestAddressViewModel).sendNavigationMessage(FlagHolder(false))
            }
            // After registration, logs a login with the presenter's open-source text, navigates as
            // logged in and pushes Unit into the register error state.
            8 -> {
                owner as RegisterPresenter
                owner.analytics.login(null, owner.loginOpenFrom.text)
                owner.sendNavigationMessage(LoggedInNavigation.a)
                Bindings.stateConsumer(owner.registerErrorMessage).accept(Unit)
            }
            9 -> {
                // After login, logs it and navigates as logged in, then runs the cart interactor
                // and hands its emissions to LoginModelHandler.
                owner as LoginPresentationModel
                owner.analytics.login(null, owner.openedFrom.text)
                owner.sendNavigationMessage(LoggedInNavigation.a)
                owner.cartInteractor.execute()
                    .subscribe(DispatchConsumer(LoginModelHandler(owner, 0), 22))
            }
            // Logs account creation with the sign-up source text, then navigates to the
            // account-created destination.
            10 -> {
                (owner as SignUpViewModel).analytics.createAccount(null, owner.openedFrom.text)
                (owner as SignUpViewModel).sendNavigationMessage(AccountCreatedNavigation.a)
            }
            else -> {
                // Every code outside 0 to 10, including negative codes, ends here and sets the
                // pending request state to false.
                Bindings.stateConsumer((owner as DeliveryPresentationModel).pendingRequestState).accept(false)
            }
        }
    }
}
