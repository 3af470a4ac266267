/*
 * Handles step-bar events for the creation controller, chosen by kind. Kind 0 takes a page
 * fragment with a click flag, moves the steps bar to that page's step, and opens the page if the
 * flag is set. Any other kind notifies the presenter's screen state relay and pops the current
 * controller when another is below it.
 */
package belrinor

import app.binding.StepsToolbarBinding
import java.util.ArrayDeque

class StepBarClickHandler(val fragment: BelriNorController, val kind: Int) : (Any?) -> Any {

  override fun invoke(input: Any?): Any = when (kind) {
    0 -> {
      // The input must be a Pair of page fragment and Boolean, or the cast throws.
      val (pageFragment, shouldBeClicked) = input as Pair<CapsulesPagerFragment, Boolean>
      val binding = fragment.binding as StepsToolbarBinding
      val easyPM = fragment.presentationModel as BelriNorCreationPresenter

      var currentPosition = 0

      // in edit mode these steps sit one position earlier in the steps bar
      when(pageFragment){

        // RecipientExpedition is shifted in both modes. For example, position 3 shows as step 2
        // even outside edit mode.
        RecipientExpedition -> currentPosition = pageFragment.position - 1
        is Recipient ->
          if(!easyPM.sharedPm.isEditMode()) currentPosition = pageFragment.position
          else
            currentPosition = pageFragment.position - 1
        Packaging ->
          if(!easyPM.sharedPm.isEditMode()) currentPosition = pageFragment.position
          else
            currentPosition = pageFragment.position - 1

        Payment ->
          if(!easyPM.sharedPm.isEditMode()) currentPosition = pageFragment.position
          else
            currentPosition = pageFragment.position - 1

        else -> currentPosition = pageFragment.position
      }

      // The step bar is updated before any screen opens, and it is updated even when
      // shouldBeClicked is false.
      binding.stepBar.setCurrentStep(currentPosition)
      if (shouldBeClicked) fragment.openCreationScreen(pageFragment)
      Unit
    }
    else -> checkoutClickHandler(input as Boolean)
  }

  /**
   * The Boolean argument is ignored; only the call itself matters.
   */
  private fun checkoutClickHandler(unused: Boolean) {
    val easyPM = fragment.presentationModel as BelriNorCreationPresenter
    easyPM.screenStateRelay.asConsumer().accept(Unit)
    val router = fragment.router
    // only go back when there is a previous screen on the back stack
    if (router.backstackSize > 1) router.popCurrentController()
  }
}
