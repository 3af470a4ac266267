package app.defaultscreen

import android.view.View
import app.util.BindingUtils
import app.address.BaseBindingFragment
import app.binding.ContinueButtonBinding
import app.clicks.ViewClicks
import app.navigation.NavigationClickListener
import app.dispatch2.StateFactory as StateBindings
import app.ui.listeners.CheckedChangeListener

class TcScreen : BaseBindingFragment<TcViewModel, ContinueButtonBinding>(TcScreenInflater.INFLATER) {

    override fun providePresentationModel(): TcViewModel =
        getKoin().a_2.d.a(null, null, TcViewModel::class) as TcViewModel

    override fun onBindPresentationModel(view: View, pm: TcViewModel) {

        // Navigation clicks are forwarded to the view model through listener kind 12.
        binding.appBar.setOnNavigationClickListener(NavigationClickListener(pm, 12))

        binding.acceptCheckBox.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // navigationEvents carries the terms text, which kind 0 renders. loading drives kind 1,
        // which hides continue and locks the box.
        StateBindings.observe(pm.navigationEvents, TcViewUpdater(this, 0))
        StateBindings.observe(pm.loading, TcViewUpdater(this, 1))

        val continueButton = binding.continueButton
        // Each continue click fires acceptEnabled, which the view model turns into a loyalty
        // request.
        BindingUtils.bindToAction(ViewClicks.clicks(continueButton, "continueButton", continueButton), pm.acceptEnabled)
    }

}
