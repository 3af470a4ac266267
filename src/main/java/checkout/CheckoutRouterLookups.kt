package checkout

import app.config.FavouriteMarker
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.wellarix.ui.base.widget.StepsBarView
import com.wellarix.extension.currentScreen as topScreen
import com.wellarix.extension.findByTag as byTag

/* The checkout tab's lookups on its child router, under the names the controller calls. */

/** The controller on top of the router, or null when it is empty. */
internal fun currentScreen(router: Router): Controller? = router.topScreen()

/** The controller pushed with this tag (its class name), or null. */
internal fun findByTag(router: Router, tag: String): Controller? = router.byTag(tag)

/** Highlights the given step (1 basket, 2 delivery, 3 payment). */
internal fun StepsBarView.setCurrentStep(step: Int) {
    currentStep = step
}

/** The toolbar's back arrow: one checkout step back (FavouriteMarker, handled by the controller). */
internal fun CheckoutPresentationModel.initiateBack() = sendMessage(FavouriteMarker.instance)
