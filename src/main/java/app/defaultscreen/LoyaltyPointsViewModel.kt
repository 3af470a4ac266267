/*
 * Drives the loyalty points screen by fetching the customer's loyalty status and turning tier,
 * points and opt-in flag into observable texts, button flags and a LoyaltyAction that the view
 * binds to. loadCustomerStatus runs on every resume and caches the status fields before choosing a
 * layout. The stored action later decides where a catalog click leads. onCreate wires the view
 * inputs to messages and loads one CMS text for a confirmation dialog. A confirmed dismiss calls
 * the interactor with false and then reloads the status, while an unknown tier or a failed request
 * sends Back.
 */
package app.defaultscreen

import me.dmdev.rxpm.widget.dialogControl
import cj.observe
import cj.set
import cj.get
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.cmsblock.CmsBlocksInteractor
import com.wellarix.domain.customer.interactors.CustomerLoyaltyInteractor
import ja.bind
import app.config.FavouriteMarker.instance as Back // back, as every screen goes back (MainActivity, MyAccountController)
import app.config.CatalogOpen
import app.config.ReservedMarker as GoToLogin // exploreNow: the loyalty web page (screen_explore_now) that MainActivity opens
import app.config.KeyMarker.instance as LoyaltyOpenCatalog // opting in: the T&C screen that MainActivity opens
import app.config.StringResources2 as StringResources
import app.defaultscreen.toLoyaltyTier
import app.dispatch2.create
import app.address.BasePresentationModel

class LoyaltyPointsViewModel(
    val customerLoyaltyInteractor: CustomerLoyaltyInteractor,
    val cmsBlocksInteractor: CmsBlocksInteractor
) : BasePresentationModel() {
    /**
     * Copied from the latest status response, and each load overwrites all three, so a field
     * missing from the response clears the old value.
     */
    private var loyaltyTier: LoyaltyTier? = null
    private var availablePoints: Int? = null
    private var totalPoints: Int? = null
    /**
     * Input from the view: true sends GoToLogin and false sends Back, as wired in onCreate.
     */
    private val customerState = bind<Boolean>(null)

    /**
     * CMS block key whose text, once fetched, becomes the message of the dialog shown on
     * dismissSignal.
     */
    private val stopEarningPointsKey = "loyalty_stop_earning_points"

    /**
     * Starts true, so the screen shows loading until the first status response arrives.
     */
    val loadingState = create(true)
    val titleText = create<Pair<String, String?>>()
    val descriptionText = create<String>()

    val primaryButtonVisible = create<Boolean>()

    val loginRequest = bind<Unit>(null)

    val ambassadorAction = create<String>()

    val captionText = create<String>()

    val statusLabel = create<Pair<String, String?>>()
    val pendingText = create<String>()
    val actionLabel = create<String>()

    val catalogClick = bind<Unit>(null)

    /**
     * Set by every handled tier in loadCustomerStatus and read on catalogClick, so a click before
     * the first successful load finds null and does nothing.
     */
    val navigationAction = create<LoyaltyAction>()

    val dismissSignal = bind<Unit>(null)
    val secondaryButtonVisible = create<Boolean>()

    /**
     * Takes the CMS text as its message and returns true when the user confirms.
     */
    val scope = dialogControl<String, Boolean>()

    /**
     * Starts false but is then replaced by the response's nullable flag, and the tier branches
     * treat null as not opted in.
     */
    var optedIn: Boolean? = false
    /**
     * Stays unset if the CMS fetch fails, in which case the dialog shows an empty string.
     */
    private val contentText = create<String>()

    /**
     * Fetching on every resume refreshes the texts each time the screen returns to the front.
     */
    override fun onResume() {
        loadCustomerStatus()
    }

    /**
     * Shows loading, fetches the status once, and on success picks one layout per tier and opt-in
     * combination; every branch sets the title, caption, action label, status, description, both
     * button flags and the navigation action.
     */
    fun loadCustomerStatus() {
        loadingState.set(true)
        customerLoyaltyInteractor.getCustomerStatus()
            .subscribe({
                loadingState.set(false)
                // The texts that only some statuses set start empty again.
                pendingText.set("")
                ambassadorAction.set("")
                // A null status or missing loyalty data leaves the tier null, which falls to the
                // else branch below and sends Back.
                loyaltyTier = it?.loyalty?.tiers?.toLoyaltyTier()
                availablePoints = it?.loyalty?.availablePoints
                totalPoints = it?.loyalty?.totalPoints
                optedIn = it?.loyalty?.optedIn
                when (loyaltyTier) {
                    LoyaltyTier.AMBASSADOR -> {
                        // Only an opted-in flag of true shows the balance, so false and null both
                        // get the opt-in layout.
                        if ((optedIn ?: false) == true) {
                            // Without a total, the balance is formatted into the title and no
                            // pending line is shown; with a total, the balance sits in the pair's
                            // second slot and a pending line is added.
                            if (totalPoints == null) {
                                titleText.set(resourceProvider.getString(StringResources.your_points_balance, availablePoints.toString()) to null)
                                captionText.set(resourceProvider.getString(StringResources.earn_points_every_purchase))
                                actionLabel.set(resourceProvider.getString(StringResources.start_earning_points))
                                statusLabel.set(resourceProvider.getString(StringResources.current_status_is) to resourceProvider.getString(LoyaltyTier.AMBASSADOR.labelRes
                                    ?: StringResources.ambassador))
                                descriptionText.set(resourceProvider.getString(StringResources.ambassador_benefits_awaiting))
                                primaryButtonVisible.set(true)
                                secondaryButtonVisible.set(false)
                                navigationAction.set(LoyaltyAction.OPEN_CATALOG)

                            } else {
                                titleText.set(resourceProvider.getString(StringResources.your_points_balance) to availablePoints.toString())
                                // Pending is total minus available, so total 120 and available 80
                                // show 40, and a null available counts as 0, which shows 120.
                                pendingText.set(resourceProvider.getString(StringResources.pending_points, ((totalPoints
                                    ?: 0) - (availablePoints ?: 0)).toString()))
                                captionText.set(resourceProvider.getString(StringResources.points_earn_from))
                                actionLabel.set("")
                                statusLabel.set(resourceProvider.getString(StringResources.current_status_is) to resourceProvider.getString(LoyaltyTier.AMBASSADOR.labelRes
                                    ?: StringResources.ambassador))
                                descriptionText.set(resourceProvider.getString(StringResources.ambassador_benefits_awaiting))
                                primaryButtonVisible.set(true)
                                // The secondary button is visible only in the opted-in branches
                                // that have a total.
                                secondaryButtonVisible.set(true)
                                navigationAction.set(LoyaltyAction.OPEN_CATALOG)

                            }
                        } else {
                            titleText.set(resourceProvider.getString(StringResources.enjoy_benefits_start_opt_out) to null)
                            captionText.set(resourceProvider.getString(StringResources.earn_points_every_purchase))
                            actionLabel.set(resourceProvider.getString(StringResources.start_earning_points))
                            statusLabel.set(resourceProvider.getString(StringResources.current_status_is) to resourceProvider.getString(LoyaltyTier.AMBASSADOR.labelRes
                                ?: StringResources.ambassador))
                            descriptionText.set(resourceProvider.getString(StringResources.ambassador_benefits_awaiting))
                            primaryButtonVisible.set(true)
                            secondaryButtonVisible.set(false)
                            // Not opted in, so a catalog click sends LoyaltyOpenCatalog instead of
                            // opening the catalog.
                            navigationAction.set(LoyaltyAction.OPT_IN)
                        }

                    }

                    LoyaltyTier.CLUB_MEMBER -> {
                        if ((optedIn ?: false) == true) {
                            if (totalPoints == null) {
                                titleText.set(resourceProvider.getString(StringResources.your_points_balance, availablePoints.toString()) to null)
                                captionText.set(resourceProvider.getString(StringResources.earn_points_every_purchase))
                                actionLabel.set(resourceProvider.getString(StringResources.start_earning_points))
                                statusLabel.set(resourceProvider.getString(StringResources.current_status_is) to resourceProvider.getString(LoyaltyTier.CLUB_MEMBER.labelRes
                                    ?: StringResources.club_member))
                                // Only club members get the become-ambassador prompt, and for
                                // other tiers the reset above leaves it empty.
                                ambassadorAction.set(resourceProvider.getString(StringResources.become_ambassador))
                                descriptionText.set(resourceProvider.getString(StringResources.become_ambassador_faster))
                                primaryButtonVisible.set(true)
                                secondaryButtonVisible.set(false)
                                navigationAction.set(LoyaltyAction.OPEN_CATALOG)
                            } else {
                                titleText.set(resourceProvider.getString(StringResources.your_points_balance) to availablePoints.toString())
                                pendingText.set(resourceProvider.getString(StringResources.pending_points, ((totalPoints
                                    ?: 0) - (availablePoints ?: 0)).toString()))
                                captionText.set(resourceProvider.getString(StringResources.points_earn_from))
                                actionLabel.set("")
                                statusLabel.set(resourceProvider.getString(StringResources.current_status_is) to resourceProvider.getString(LoyaltyTier.CLUB_MEMBER.labelRes
                                    ?: StringResources.club_member))
                                ambassadorAction.set(resourceProvider.getString(StringResources.become_ambassador))
                                descriptionText.set(resourceProvider.getString(StringResources.become_ambassador_faster))
                                primaryButtonVisible.set(true)
                                secondaryButtonVisible.set(true)
                                navigationAction.set(LoyaltyAction.OPEN_CATALOG)
                            }
                        } else {
                            titleText.set(resourceProvider.getString(StringResources.enjoy_benefits_start_opt_out) to null)
                            captionText.set(resourceProvider.getString(StringResources.earn_points_every_purchase))
                            actionLabel.set(resourceProvider.getString(StringResources.start_earning_points))
                            statusLabel.set(resourceProvider.getString(StringResources.current_status_is) to resourceProvider.getString(LoyaltyTier.CLUB_MEMBER.labelRes
                                ?: StringResources.club_member))
                            ambassadorAction.set(resourceProvider.getString(StringResources.become_ambassador))
                            descriptionText.set(resourceProvider.getString(StringResources.become_ambassador_faster))
                            primaryButtonVisible.set(true)
                            secondaryButtonVisible.set(false)
                            navigationAction.set(LoyaltyAction.OPT_IN)
                        }
                    }

                    // Non-members get one layout whatever optedIn holds, with no points shown and
                    // clicks leading to the catalog.
                    LoyaltyTier.NOT_MEMBER -> {
                        titleText.set(resourceProvider.getString(StringResources.join_the_club) to null)
                        captionText.set(resourceProvider.getString(StringResources.join_the_club_place_order))
                        statusLabel.set(resourceProvider.getString(StringResources.enjoy_benefits_start) to null)
                        descriptionText.set(resourceProvider.getString(StringResources.enjoy_benefits_start_description))
                        actionLabel.set(resourceProvider.getString(StringResources.order_now))
                        primaryButtonVisible.set(true)
                        secondaryButtonVisible.set(false)
                        navigationAction.set(LoyaltyAction.OPEN_CATALOG)
                    }

                    else -> sendMessage(Back)
                }
            }, {
                // A failed status request also sends Back, and loadingState stays at the true set
                // before the request.
                sendMessage(Back)
            }).addTo()
    }

    override fun onCreate() {
        // Handle customer state
        customerState.observe().subscribe {
            if (it) {
                sendMessage(GoToLogin())
            } else {
                sendMessage(Back)
            }
        }.addTo()

        // A login request sends GoToLogin whatever the loaded status is.
        loginRequest.observe().subscribe {
            sendMessage(GoToLogin())
        }.addTo()
        // Fetched once per model creation, and the empty error handler drops any failure.
        cmsBlocksInteractor.execute(stopEarningPointsKey)
            .doOnSuccess { contentText.set(it) }
            .subscribe({}, {}).addTo()
        catalogClick.observe().subscribe {
           // OPEN_CATALOG opens the catalog with the fixed arguments below, OPT_IN sends
           // LoyaltyOpenCatalog, and null does nothing.
           when (navigationAction.get()) {
               LoyaltyAction.OPEN_CATALOG -> sendMessage(CatalogOpen(0, null, null, OpenedFrom.CatalogOpenedFrom.HomeScreenTopBar))
               LoyaltyAction.OPT_IN ->sendMessage(LoyaltyOpenCatalog)
               else -> {}
               }
        }.addTo()

        dismissSignal.observe().subscribe {
            // Loading stays on while the dialog is open and is cleared once it returns either
            // answer.
            loadingState.set(true)
            scope.showForResult(
                contentText.get() ?: ""
            ).subscribe { success ->
                    loadingState.set(false)
                    // Only a confirmed dialog calls the interactor with false, and a cancel just
                    // closes the dialog.
                    if (success) {
                        loadingState.set(true)
                        customerLoyaltyInteractor.execute(false)
                            .subscribe({
                                loadingState.set(false)
                                // Reloading applies the new opt-in state to every text and to the
                                // stored navigation action.
                                loadCustomerStatus()
                            }, {
                                loadingState.set(false)
                                // If the call fails, the screen leaves through Back instead of
                                // showing stale data.
                                sendMessage(Back)
                            }).addTo()
                    }
                }
        }.addTo()
    }
}
