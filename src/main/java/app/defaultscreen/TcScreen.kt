/*
 * Binds the loyalty terms screen to TcViewModel: it renders the terms text and the loading state
 * through TcViewUpdater and forwards navigation and continue clicks to the model.
 */
package app.defaultscreen

import android.view.View
import app.util.BindingUtils
import app.address.BaseBindingFragment
import app.binding.ContinueButtonBinding
import app.view.ViewAction
import com.wellarix.extension.setVisible
import me.dmdev.rxpm.passTo
import app.dispatch2.StateFactory as StateBindings

class TcScreen : BaseBindingFragment<TcViewModel, ContinueButtonBinding>(TcScreenInflater.INFLATER) {

    override fun providePresentationModel(): TcViewModel =
        getKoin().get()

    override fun onBindPresentationModel(view: View, pm: TcViewModel) {

        binding.appBar.setOnNavigationClickListener { Unit passTo pm.eventRelay }

        // Toggling the box shows or hides the continue button; the loading state also hides it
        // through TcViewUpdater.
        binding.acceptCheckBox.setOnCheckedChangeListener { _, isChecked -> binding.continueButton.setVisible(isChecked) }

        StateBindings.observe(pm.navigationEvents, TcViewUpdater(this, 0))
        StateBindings.observe(pm.loading, TcViewUpdater(this, 1))

        val continueButton = binding.continueButton
        BindingUtils.bindToAction(ViewAction(continueButton, 2), pm.acceptEnabled)
    }

}
