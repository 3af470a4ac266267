/*
 * Dispatches settings-screen events by a fixed kind code, sending navigation messages, running
 * view-model use cases, updating bound states or building Rx streams. The input is untyped and
 * cast per kind, so each caller must pair a kind with the value type its branch expects.
 * Side-effect kinds return Unit, kinds 10 to 12 return streams, and kinds 5 and 7 return the
 * contact use-case chain.
 */
package app.account

import app.config.ConditionsOpen
import app.config.ContactDetails
import app.config.FaqOpen
import app.config.GotoLoyalty
import app.config.GotoLoyaltyGuru
import app.config.PhoneCall
import app.config.PrivacyOpen
import app.config.ServicesOpen
import app.config.StringResources2
import app.config.TermsOpen
import app.contact.ContactOption
import com.wellarix.data.analytics.SettingsScreenType
import com.wellarix.domain.customer.AuthState
import app.presentation.Bindings
import com.wellarix.magentographql.entity.Customer
import com.wellarix.domain.models.StoreConfig
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class SettingsActionHandler(
    private val kind: Int,
    private val viewModel: AccountViewModel,
) : (Any?) -> Any {

    /**
     * Any kind without its own branch, negatives included, falls to the last branch, which expects
     * Unit.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            viewModel.sendMessage(FaqOpen())
            Unit
        }
        1 -> {
            viewModel.sendMessage(PrivacyOpen())
            Unit
        }
        2 -> {
            viewModel.sendMessage(ConditionsOpen())
            Unit
        }
        3 -> {
            viewModel.sendMessage(TermsOpen())
            Unit
        }
        4 -> {
            viewModel.sendMessage(ServicesOpen())
            Unit
        }
        5 -> viewModel.contact.execute().c(viewModel.messageSender)
        6 -> (p1 as ContactOption).let {
            // ContactOption type ordinal 1 places a phone call; every other type opens contact
            // details with only the value set.
            when (it.type.ordinal) {
                1 -> viewModel.sendMessage(PhoneCall(it.value))
                else -> viewModel.sendMessage(ContactDetails(it.value, null, null))
            }
            Unit
        }
        7 -> {
            // Kind 7 logs the delete-account analytics event, then runs the same contact chain as
            // kind 5.
            viewModel.analytics.subSettingsActionTaken(SettingsScreenType.DeleteMyAccount)
            viewModel.contact.execute().c(viewModel.messageSender)
        }
        8 -> {
            (p1 as String?)?.let {
                viewModel.sendMessage(
                    ContactDetails(
                        it,
                        viewModel.resources.getString(StringResources2.profile_delete_account_subject),
                        viewModel.appContext.getString(StringResources2.profile_delete_account_content),
                    )
                )
            }
            Unit
        }
        // Keeps syncing and refreshing opposite: true turns syncing on and refreshing off.
        9 -> (p1 as Boolean).let {
            Bindings.update(viewModel.syncingState, it)
            Bindings.update(viewModel.refreshingState, !it)
            Unit
        }
        10 -> (p1 as Boolean).let {
            // Ignores the Boolean and takes the first AuthAction from the relay, keeping it only
            // if it is LOGOUT; otherwise the Maybe completes empty.
            viewModel.actionRelay.observable.ofType(AuthAction::class.java).firstElement().filter { a -> AuthStateMapper.identity(a) as Boolean }
        }
        11 -> (p1 as AuthAction).let {
            // Logout errors go to the message sender and are then swallowed, so the chain
            // completes instead of failing.
            viewModel.logout.execute().doOnError(viewModel.messageSender).onErrorComplete()
        }
        12 -> {
            when (p1 as AuthState) {
                AuthState.GUEST -> Observable.just(false)
                // Recomputes eligibility whenever loyalty status or store config emits, but only
                // after both have emitted once.
                AuthState.CUSTOMER -> Observable.combineLatest(
                    viewModel.customerLoyalty.getCustomerStatus().o(),
                    viewModel.storeConfig.loadStoreConfig().o(),
                    BiFunction<Customer, StoreConfig, Boolean> { customer, config -> LoyaltyEligibility(customer, config) },
                )
            }
        }
        13 -> (p1 as Boolean).let {
            Bindings.update(viewModel.dataSyncState, it)
            Unit
        }
        // Clears the data-sync flag on error without using the throwable.
        14 -> (p1 as Throwable).let {
            Bindings.update(viewModel.dataSyncState, false)
            Unit
        }
        15 -> (p1 as Boolean).let {
            viewModel.sendMessage(GotoLoyaltyGuru)
            Unit
        }
        else -> (p1 as Unit).let {
            viewModel.sendMessage(GotoLoyalty)
            Unit
        }
    }
}
