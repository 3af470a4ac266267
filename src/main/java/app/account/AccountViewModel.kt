package app.account

import me.dmdev.rxpm.command

import me.dmdev.rxpm.action

import me.dmdev.rxpm.state

import app.address.BasePresentationModel
import app.config.ClubNavigationMarker
import app.config.ConditionsOpen
import app.config.FaqOpen
import app.config.FavouriteMarker
import app.config.JumpMarker
import app.config.PrivacyOpen
import app.config.ProfileNavigationMarker
import app.config.PurchaseHistoryNavigationMarker
import app.config.ServicesOpen
import app.config.TermsOpen
import app.config.WishListNavigationMarker
import app.base.ErrorEvent
import com.wellarix.domain.customer.AuthState
import com.wellarix.data.gateway.PageKey
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.data.system.CheckInactivityScheduler
import com.wellarix.data.system.ResourceProvider
import com.wellarix.domain.cmspage.CmsPagesInteractor
import com.wellarix.domain.contact.ContactInteractor
import com.wellarix.domain.customer.interactors.AuthStateInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import com.wellarix.domain.customer.interactors.LogoutInteractor
import com.wellarix.graphql.common.queries.CMSBlockQuery
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

class AccountViewModel(
		val authStateInteractor: AuthStateInteractor,
		val logoutInteractor: LogoutInteractor,
		val cmsPagesInteractor: CmsPagesInteractor,
		val contactInteractor: ContactInteractor,
		val resourcesProvider: ResourceProvider,
		val storeConfigGateway: StoreConfigGateway,
		val customerLoyaltyInteractor: CustomerLoyaltyInteractor
) : BasePresentationModel() {

	val loadingState = state(false)
	/**
	 * Stays true until the auth-then-loyalty chain below first emits or fails.
	 */
	val refreshingState = state(true)
	val syncingState = state(false)

	val headerState = state<String>()
	val footerState = state<String>()
	val menuState = state<String>()
	val contactState = state<String>()
	val loyaltyState = state<String>()

	val eventRelay3 = command<Unit>()
	val actionRelay = command<Any>()

	val titleState = action<Unit>()
	val subtitleState = action<Unit>()
	val nameState = action<Unit>()
	val emailState = action<Unit>()
	val phoneState = action<Unit>()
	val addressState = action<Unit>()
	val profileState = action<Unit>()
	val cartState = action<Unit>()
	val wishlistState = action<Unit>()
	val ordersState = action<Unit>()
	val pointsState = action<Unit>()
	val couponState = action<Unit>()
	val voucherState = action<Unit>()
	val logoutState = action<Unit>()
	val retryState = action<Unit>()
	val dataSyncState = state(false)

	override fun onCreate() {
		// Each key's title goes to the state of its ordinal (CmsTitleSink); a block without title or
		// content is dropped (CmsBlockValidator). Load errors are only printed, so that state keeps
		// its last value.
		PageKey.values().forEach { pageKey ->
			cmsPagesInteractor.execute(pageKey)
					.filter { item: CMSBlockQuery.Item -> CmsBlockValidator(item) }
					.subscribe(
							{ item -> CmsTitleSink(pageKey, this).invoke(item) },
							{ error -> error.printStackTrace() }
					)
					.untilDestroy()
		}

		profileState.observable
				.subscribe { eventRelay3.consumer.accept(Unit) }
				.untilDestroy()

		// withLatestFrom drops taps that come before loadingState has a value; later taps send
		// JumpMarker when logged in, FavouriteMarker otherwise.
		titleState.observable
				.withLatestFrom(loadingState.observable) { event, isLoggedIn -> event to isLoggedIn }
				.subscribe { (_, isLoggedIn) -> sendMessage(if (isLoggedIn) JumpMarker.instance else FavouriteMarker.instance) }
				.untilDestroy()

		nameState.observable
				.subscribe { syncingState.consumer.accept(true) }
				.untilDestroy()

		emailState.observable
				.withLatestFrom(loadingState.observable) { event, isLoggedIn -> event to isLoggedIn }
				.subscribe { (_, isLoggedIn) -> sendMessage(if (isLoggedIn) JumpMarker.instance else FavouriteMarker.instance) }
				.untilDestroy()

		phoneState.observable
				.withLatestFrom(loadingState.observable) { event, isLoggedIn -> event to isLoggedIn }
				.subscribe { (_, isLoggedIn) -> sendMessage(if (isLoggedIn) JumpMarker.instance else FavouriteMarker.instance) }
				.untilDestroy()

		// Clears refreshingState on both success and error, so a failure cannot leave it stuck at
		// true.
		authStateInteractor.execute()
				.flatMapSingle { customerLoyaltyInteractor.getCustomerStatus() }
				.subscribe(
						{ refreshingState.consumer.accept(false) },
						{ refreshingState.consumer.accept(false) }
				)
				.untilDestroy()

		subtitleState.observable
				.withLatestFrom(loadingState.observable) { event, isLoggedIn -> event to isLoggedIn }
				.subscribe { (_, isLoggedIn) -> sendMessage(if (isLoggedIn) JumpMarker.instance else FavouriteMarker.instance) }
				.untilDestroy()

		// loadingState carries the logged-in flag, not a loading flag; every withLatestFrom here
		// reads it that way.
		authStateInteractor.execute()
				.map { authState -> authState == AuthState.CUSTOMER }
				.subscribe(loadingState.consumer)
				.untilDestroy()

		// dataSyncState: the club row's loyalty eligibility (a guest: no; a customer: LoyaltyEligibility of the
		// customer and the store config), false after an error; the next auth change checks again.
		authStateInteractor.execute()
				.switchMap { (SettingsActionHandler(12, this).invoke(it) as Observable<Boolean>)
						.doOnError { e -> SettingsActionHandler(14, this).invoke(e) }.onErrorResumeNext(Observable.empty()) }
				.subscribe { SettingsActionHandler(13, this).invoke(it) }
				.untilDestroy()

		// Taps while logged out are dropped; otherwise the first current auth state is pushed to
		// actionRelay.
		cartState.observable
				.withLatestFrom(loadingState.observable) { event, isLoggedIn -> event to isLoggedIn }
				.filter { (_, isLoggedIn) -> isLoggedIn }
				.flatMapMaybe { authStateInteractor.execute().firstElement() }
				.flatMapCompletable { authState -> Completable.fromAction { actionRelay.consumer.accept(authState) } }
				.subscribe()
				.untilDestroy()

		// Only logged-out taps get through, and they always send FavouriteMarker.
		addressState.observable
				.withLatestFrom(loadingState.observable) { event, isLoggedIn -> event to isLoggedIn }
				.filter { (_, isLoggedIn) -> !isLoggedIn }
				.map { (event, _) -> event }
				.subscribe { sendMessage(FavouriteMarker.instance) }
				.untilDestroy()

		wishlistState.observable
				.subscribe { eventRelay3.consumer.accept(Unit) }
				.untilDestroy()

		ordersState.observable
				.subscribe { eventRelay3.consumer.accept(Unit) }
				.untilDestroy()

		couponState.observable
				.subscribe { sendMessage(FavouriteMarker.instance) }
				.untilDestroy()

		voucherState.observable
				.subscribe { sendMessage(FavouriteMarker.instance) }
				.untilDestroy()

		pointsState.observable
				.subscribe { sendMessage(FavouriteMarker.instance) }
				.untilDestroy()

		// A tap that yields no auth state or no loyalty value sends nothing. retry() resubscribes
		// on any error, so a failed logout drops that tap but later taps still work.
		logoutState.observable
				.flatMapMaybe { logoutInteractor.execute().andThen(authStateInteractor.execute().firstElement()) }
				// The customer's idle log-out goes too (as on a change of store): it would tell the visitor of a log-out.
				.doOnNext { getKoin().get<CheckInactivityScheduler>().cancelInactivityCheckWork() }
				.flatMapSingle { contactInteractor.execute() }
				.flatMapMaybe { customerLoyaltyInteractor.getCustomerStatus().toMaybe() }
				.retry()
				.subscribe { actionRelay.consumer.accept(it) }
				.untilDestroy()

		// retry() keeps the stream alive after a failed contact load; that tap sends nothing.
		retryState.observable
				.flatMapSingle { contactInteractor.execute() }
				.map { it.toString() }
				.retry()
				.subscribe { actionRelay.consumer.accept(it) }
				.untilDestroy()
	}

	// What the More screen (ProfileFragment) reads.

	/** The club row shows while the customer is eligible for the loyalty club (dataSyncState). */
	val isLoggedIn get() = dataSyncState

	/** The customer's rows and the log-out row show while logged in (loadingState carries the flag). */
	val onShowLogin get() = loadingState

	/** The log-in block shows while logged out. */
	val region = state(true, stateSource = { loadingState.observable.map { !it } })

	/** The titles of the CMS pages, in PageKey order (FAQ, terms, services, conditions, privacy). */
	val sw2u get() = headerState
	val dinhfirmer get() = footerState
	val killi get() = menuState
	val bovet get() = contactState
	val philips get() = loyaltyState

	/** ProfileFragment's first dialog (DialogObserver case 6): log out? yes / no. */
	val onUserLogoutDisplayed = AccountDialog<Unit, Boolean>(this)
	/** Its second (DialogObserver case 7): the customer-care contact sheet; the picked phone or e-mail is the result. */
	val onLogoutDisplayed = AccountDialog<app.contact.ContactDetails, app.contact.ContactOption>(this)

	private fun opens(message: () -> ErrorEvent) = action<Unit> { doOnNext { sendMessage(message()) } }

	val onAccountInformationTapped = opens { ProfileNavigationMarker }
	val onClubTapped = opens { ClubNavigationMarker }
	val onWishListTapped = opens { WishListNavigationMarker }
	val onOrdersTapped = opens { PurchaseHistoryNavigationMarker }
	/** Opens the Easy Orders while logged in (loadingState), the log-in otherwise (EasyOrdersRouter). */
	val onEasyOrderTapped = action<Unit> {
		withLatestFrom(loadingState.observable) { _, isLoggedIn -> isLoggedIn }
				.doOnNext { EasyOrdersRouter(this@AccountViewModel).invoke(it) }
	}
	val onSW2UTapped = opens { FaqOpen() }
	val onDinhfirmerTapped = opens { TermsOpen() }
	val onKilliTapped = opens { ServicesOpen() }
	val onBovetTapped = opens { ConditionsOpen() }
	val onPhilipsTapped = opens { PrivacyOpen() }
	/** Customer care's phone and e-mail (Firebase "more") in the contact sheet; the pick dials or writes. */
	@Suppress("UNCHECKED_CAST")
	val onContactUsTapped = action<Unit> {
		switchMapSingle { SettingsActionHandler(5, this@AccountViewModel).invoke(Unit) as io.reactivex.Single<com.wellarix.domain.contact.Contact> }
				.switchMapMaybe { ContactInfoMapper(this@AccountViewModel).invoke(it) as io.reactivex.Maybe<app.contact.ContactOption> }
				.doOnNext { SettingsActionHandler(6, this@AccountViewModel).invoke(it) }
				.retry()
	}
	val onProfileScreenLoginTapped = action<Unit> { doOnNext { OpenLoginFromSettings(this@AccountViewModel).invoke(Unit) } }
	val onRegisterTapped = action<Unit> { doOnNext { OpenSignUpFromSettings(this@AccountViewModel).invoke(Unit) } }

	/** Asks the customer to confirm; a yes logs out (logoutState). */
	val onLogoutTapped = action<Unit> {
		switchMapMaybe { onUserLogoutDisplayed.showForResult(Unit) }
				.filter { it }
				.doOnNext { logoutState.consumer.accept(Unit) }
	}

	/** Opens an e-mail to customer care (ContactEmailSelector's address) asking to delete the account; a failed load shows its error. */
	@Suppress("UNCHECKED_CAST")
	val onDeleteAccountTapped = action<Unit> {
		switchMapSingle { SettingsActionHandler(7, this@AccountViewModel).invoke(Unit) as io.reactivex.Single<com.wellarix.domain.contact.Contact> }
				.doOnNext { SettingsActionHandler(8, this@AccountViewModel).invoke(ContactEmailSelector(it)) }
				.retry()
	}
}
