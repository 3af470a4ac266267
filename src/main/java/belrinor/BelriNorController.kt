package belrinor

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.google.android.material.snackbar.Snackbar as MessageBar

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.base.ErrorEvent
import app.base.MessageHandler
import app.binding.StepsToolbarBinding
import app.checkout3.DeliveryFragment
import app.config.BasketMarker
import app.config.CatalogMarker
import app.config.DeliveryMarker
import app.config.BelriNorPaymentSelectionOpen
import app.config.FavouriteMarker
import app.config.FilterMarker
import app.config.GiftMarker
import app.config.HomeMarker
import app.config.InfoMarker
import app.dispatch2.StateFactory
import app.payment.CheckoutFragment
import app.presentation.Bindings
import app.config.NextStepMessage
import app.config.StringResources2
import app.belrinor.ui.BelriNorListController
import app.shipment.showOrHideGlobalLoader
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.wellarix.data.analytics.Firebase
import belrinor2.BelriNorNameFragment
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Hosts the easy-order steps in a child router and turns toolbar and step events into screen
 * changes; the completion screen goes on the outer router instead.
 */
class BelriNorController(bundle: Bundle) :
    BaseBindingFragment<BelriNorCreationPresenter, StepsToolbarBinding>(BelriNorCreationBindingInflater, bundle),
    MessageHandler {

    /**
     * Returns true for every marker it knows, so the message stops here; anything else returns
     * false for other handlers.
     */
    override fun handleMessage(message: ErrorEvent): Boolean {
        when (message) {
            is FavouriteMarker -> navigateBack()
            is GiftMarker -> presentationModel.emitScreenState(GIFT, true)
            is InfoMarker -> presentationModel.submitBelriNor()
            is BasketMarker -> presentationModel.emitScreenState(PAYMENT, true)
            is DeliveryMarker -> presentationModel.emitScreenState(DELIVERY_ADDRESS, true)
            is BelriNorPaymentSelectionOpen -> presentationModel.emitScreenState(PaymentSelection(message.url), true)
            is CatalogMarker -> presentationModel.emitScreenState(FREQUENCY, true)
            is NextStepMessage -> presentationModel.emitScreenState(DELIVERY_ADDRESS, true)
            is HomeMarker -> presentationModel.submitBelriNor()
            is FilterMarker -> {
                // The created order carries its subscription id; with none yet, nothing is opened
                // but the message still counts as handled.
                val subscriptionId = presentationModel.orderRelay.valueOrNull?.subscriptionId

                subscriptionId?.let {
                    router.popToRoot()

                    val fragment = OrderCompleteFragment(Bundle().apply {
                        putInt("subscriptionId", it)
                    })
                    val transaction = RouterTransaction.with(fragment)
                    // Each pushed screen is reported to both analytics sinks right after the push.
                    transaction.tag(OrderCompleteFragment::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                    router.pushController(transaction)
                    analytics.openScreenEvent(fragment)
                    Firebase.openScreenEvent(fragment)
                }
                return true
            }
            else -> return false
        }
        return true
    }

    fun navigateBack() {
        // Pops one step while there is one to go back to, and re-emits the previous step with
        // push=false so the observer only updates the step bar. For example, index 3 (FREQUENCY)
        // gives 2, GIFT.
        // A store without gifts skips the gift step (3): its products step goes on to 4, so 4 gives 2.
        if (belriNorCreationScreensRouter.backstackSize > 1) {
            belriNorCreationScreensRouter.popCurrentController()
            val steps = presentationModel.screenStateRelay.value.first.index
            presentationModel.emitScreenState(
                when (steps - 1) {
                    1 -> SELECTION
                    2 -> GIFT
                    3 -> if (presentationModel.sharedPm.shouldOpenCatalog()) FREQUENCY else GIFT
                    4 -> PAYMENT
                    5 -> DELIVERY_ADDRESS
                    else -> PaymentSelection("")
                },
                false
            )
        } else {
            // On the first step (an edit's only step), back makes the basket a normal one again, then leaves the Easy
            // Order screens (the first commit's orderRelay -> router step after it). The disposable lives until the
            // presenter is destroyed.
            val presentationModel = presentationModel
            val disposable = presentationModel.setCartQuotationInteractor.invoke()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess { Bindings.accept(presentationModel.loadingRelay, true) }
                .doOnError(presentationModel.errorHandler)
                .subscribe({ router.popController(this) }, {})
            presentationModel.untilDestroy(disposable)
        }
    }

    /**
     * Always consumes back, so a back press never passes beyond this controller.
     */
    override fun handleBack(): Boolean {
        navigateBack()
        return true
    }

    override fun runLocked() {
        // Closes the scope opened in providePresentationModel, which also holds the presenter.
        belriNorScope.close()
        // The tabs hidden at the creation's start (BooleanHolder(false)) come back once it is left (the done screen shows them too).
        (activity as? com.wellarix.MainActivity)?.setBottomNavigationVisible(true)
    }

    override fun onBindPresentationModel(view: View, pm: BelriNorCreationPresenter) {
        binding.toolbar.setOnNavigationClickListener { pm.eventRelay.consumer.accept(Unit) }

        // The flag tells whether the screen has to be pushed or was already reached by popping. A pushed screen is kept
        // as reached, so this screen bound again (a screen over the main screen left) does not push it a second time.
        StateFactory.observe(pm.screenStateRelay) { (screen, push) ->
            if (push) openCreationScreen(screen).also { pm.emitScreenState(screen, false) }
            binding.stepsBar.currentStep = screen.index
        }

        StateFactory.observe(pm.orderRelay) {
            // A saved edit goes back to the Easy Order list with its saved message (the first commit's SwitchLambda
            // kind 17, which nothing started), or to the details it was opened from where no list is behind them (the
            // done screen's link); a new order leaves for its done screen.
            if (!pm.sharedPm.isEditingOrder) router.popToRoot()
            else if (isAttached) {
                // The bar is made while this screen's view still finds the window's content to show in.
                val saved = MessageBar.make(view, view.resources.getText(StringResources2.eo_edit_change_successfull_message), MessageBar.LENGTH_LONG)
                if (!router.popToTag(BelriNorListController::class.java.name)) router.popCurrentController()
                saved.show()
            }
        }
        StateFactory.observe(pm.loadingRelay) {
            // The argument is inverted, so a true loading value passes false to the animator.
            loaderAnimator(!it)
        }
    }

    override fun providePresentationModel(): BelriNorCreationPresenter {
        // The presenter comes from this scope, so it lives exactly as long as the scope. A creation screen left behind
        // when the activity was made again by the system is never destroyed: the scope it opened is closed first.
        koin.getScopeOrNull("BelriNorScopeID")?.close()
        belriNorScope = koin.createScope("BelriNorScopeID", named("BelriNorScope"))

        // Index 1 to 5 maps to a named step; any other value falls back to PaymentSelection with
        // an empty url.
        val edit = if (hasEditArgs()) BelriNorEdit(args.getInt("subscriptionIdKey"), when (args.getInt("screenIndexKey")) {
            1 -> SELECTION
            2 -> GIFT
            3 -> FREQUENCY
            4 -> PAYMENT
            5 -> DELIVERY_ADDRESS
            else -> PaymentSelection("")
        }) else null

        return belriNorScope.get(parameters = { parametersOf(edit) })
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // An activity restored from its saved state makes the step screens kept in the child router again as the router
        // is got: their models resolve from the scope the presenter opens, so the presenter is made first.
        presentationModel
        // Must be set before any screen opens, since openCreationScreen pushes onto it.
        belriNorCreationScreensRouter = getChildRouter(binding.content)

        // In edit mode the single screen opens without the step bar. Like a new order's first step it
        // goes through the state, so it opens once the presenter is created: its model resolves from
        // the presenter's scope and reads the presenter's editing flag.
        if (hasEditArgs()) {
            binding.stepsBar.visibility = View.GONE
            presentationModel.emitScreenState(when (args.getInt("screenIndexKey")) {
                1 -> SELECTION
                2 -> GIFT
                3 -> FREQUENCY
                4 -> PAYMENT
                5 -> DELIVERY_ADDRESS
                else -> PaymentSelection("")
            }, true)
        } else presentationModel.emitScreenState(SELECTION, true)

    }

    /**
     * Both keys are needed; -1 is the "absent" default, so a stored -1 also counts as missing.
     */
    fun hasEditArgs() =
        args.getInt("subscriptionIdKey", -1) != -1 && args.getInt("screenIndexKey", -1) != -1

    fun openCreationScreen(screen: CapsulesPagerFragment) {
        when (screen) {
            SELECTION -> {
                val fragment = BelriNorNameFragment()
                val transaction = RouterTransaction.with(fragment)
                transaction.tag(BelriNorNameFragment::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                belriNorCreationScreensRouter.pushController(transaction)
                analytics.openScreenEvent(fragment)
                Firebase.openScreenEvent(fragment)
            }
            GIFT -> {
                val fragment = quaretia.BelriNorFragment()
                val transaction = RouterTransaction.with(fragment)
                transaction.tag(quaretia.BelriNorFragment::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                belriNorCreationScreensRouter.pushController(transaction)
                analytics.openScreenEvent(fragment)
                Firebase.openScreenEvent(fragment)
            }
            FREQUENCY -> {
                // Step 3 is the gift (the details' gift edit sends 3; the products step goes on to it with
                // CatalogMarker when the store offers gifts), step 4 the frequency: their screens were one step off.
                val fragment = app.catalog.pager.GiftController()
                val transaction = RouterTransaction.with(fragment)
                transaction.tag(app.catalog.pager.GiftController::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                belriNorCreationScreensRouter.pushController(transaction)
                analytics.openScreenEvent(fragment)
                Firebase.openScreenEvent(fragment)
            }
            PAYMENT -> {
                val fragment = app.belrinor.postpone.BelriNorFrequencyFragment()
                val transaction = RouterTransaction.with(fragment)
                transaction.tag(app.belrinor.postpone.BelriNorFrequencyFragment::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                belriNorCreationScreensRouter.pushController(transaction)
                analytics.openScreenEvent(fragment)
                Firebase.openScreenEvent(fragment)
            }
            DELIVERY_ADDRESS -> {
                // Both flags tell the shared delivery screen it is used for a customer's easy
                // order.
                val fragment = DeliveryFragment(Bundle().apply {
                    putBoolean("isCustomerKey", true)
                    putBoolean("isForBelriNor", true)
                })
                val transaction = RouterTransaction.with(fragment)
                transaction.tag(DeliveryFragment::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                belriNorCreationScreensRouter.pushController(transaction)
                analytics.openScreenEvent(fragment)
                Firebase.openScreenEvent(fragment)
            }
            is PaymentSelection -> {
                val fragment = CheckoutFragment(Bundle().apply {
                    // The url can be empty when the screen was reached through a fallback mapping.
                    putString("checkout_url_arg", screen.url)
                    putBoolean("isForBelriNor", true)
                })
                val transaction = RouterTransaction.with(fragment)
                transaction.tag(CheckoutFragment::class.java.name).pushChangeHandler(FadeChangeHandler(true)).popChangeHandler(FadeChangeHandler(true))
                belriNorCreationScreensRouter.pushController(transaction)
                analytics.openScreenEvent(fragment)
                Firebase.openScreenEvent(fragment)
            }
        }
    }

    /** Shows or hides the loader: the presenter's loadingRelay turns true once a load is done (the first commit sets it
     * on success), which passes false here. */
    private fun loaderAnimator(show: Boolean) = showOrHideGlobalLoader(show)

    lateinit var belriNorCreationScreensRouter: Router
    lateinit var belriNorScope: Scope
}
