/*
 * Fragment that binds CustomerNotificationsPresenter to the notification settings screen. There
 * are three switch rows: SMS uses isLoadingState, phone uses isErrorState, and email uses
 * isSuccessState. Each row's state sets its text colour and checked mark and is handed to
 * ButtonBinder.loader with its switch. isSavingState drives the progress overlay. Toolbar
 * navigation dispatches through DispatchClickListener. System back sends Unit into backState and
 * always consumes the event, leaving any closing to the presenter.
 */
package app.notifications

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.address.BaseBindingFragment
import app.binding.ScreenNotificationsChangeBinding
import app.config.R
import app.dispatch.DispatchClickListener
import app.dispatch2.bindConsumer
import app.dispatch2.observe
import app.gallery.GalleryButtons
import app.util.BindingUtils
import app.widget.ButtonBinder
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.core.content.ContextCompat as h_2

class NotificationsScreen : BaseBindingFragment<CustomerNotificationsPresenter, ScreenNotificationsChangeBinding>(
    NotificationsBindingInflater.inflater
) {
    override fun providePresentationModel(): CustomerNotificationsPresenter {
        return getKoin().get()
    }

    override fun onBindPresentationModel(
        view: View,
        pm: CustomerNotificationsPresenter
    ) {
        // These values arrive from CustomerNotificationsHandler, first with the loaded flags.
        pm.isLoadingState.state.observe {
            setToggleState(
                binding.smsTextView, binding.smsSwitch, it
            )
        }
        ButtonBinder.loader(pm.isLoadingState, binding.smsSwitch)

        val phoneState = pm.isErrorState
        phoneState.state.observe {
            setToggleState(
                binding.phoneTextView, binding.phoneSwitch, it
            )
        }
        ButtonBinder.loader(phoneState, binding.phoneSwitch)

        val emailState = pm.isSuccessState
        emailState.state.observe {
            setToggleState(
                binding.emailTextView, binding.emailSwitch, it
            )
        }
        ButtonBinder.loader(emailState, binding.emailSwitch)

        // The progress container's visibility follows the saving state through
        // GalleryButtons.dontShowMe.
        pm.isSavingState.bindConsumer(
            GalleryButtons.dontShowMe(binding.progress.root, 8)
        )

        binding.toolbar.setOnNavigationClickListener(
            DispatchClickListener(pm, 7)
        )
    }

    /**
     * Returning true stops the default back handling, so the screen closes only if the presenter's
     * backState flow navigates.
     */
    override fun handleBack(): Boolean {
        BindingUtils.unit(Unit, presentationModel.backState)
        return true
    }

    /**
     * An enabled row gets black text and a checked switch. A disabled row gets the
     * black_translucent_60 colour and an unchecked switch.
     */
    fun setToggleState(
        text: AppCompatTextView, switch: SwitchMaterial, isEnabled: Boolean
    ) {
        text.setTextColor(
            h_2.getColor(
                activity!!, if (
                    isEnabled
                ) {
                    R.color.black
                } else {
                    R.color.black_translucent_60
                }
            )
        )

        switch.isChecked = isEnabled
    }
}
