/*
 * Binds the guest address screen's view model to its views. After the shared address form bindings
 * from the base class, it shows the progress overlay from the loading state, links the email field
 * to emailState and sends proceed button clicks to eventRelay2, which the view model turns into
 * the save flow.
 */
package app.guest.address

import android.view.View
import app.address.AddressFormFragment
import com.wellarix.databinding.ScreenGuestCreateAddressBinding
import app.util.BindingUtils
import app.util.BindingUtils as StateBinder
import app.gallery.GalleryButtons
import app.view.ViewAction
import me.dmdev.rxpm.widget.bindTo

class GuestAddressBinder : AddressFormFragment<ScreenGuestCreateAddressBinding>(
    GuestAddressInflater.inflater, null
) {

    override fun onBindPresentationModel(view: View, presentationModel: app.address.BasePresentationModel) {
        // The cast relies on providePresentationModel below returning a GuestAddressViewModel.
        val pm = presentationModel as GuestAddressViewModel
        super.onBindPresentationModel(view, pm)

        val progressRoot = binding.progress.root
        val progressVisibility = GalleryButtons.visibilityConsumer(progressRoot, View.GONE)
        StateBinder.bind(pm.loading, progressVisibility)

        pm.emailState bindTo binding.emailTextInputLayout

        val proceedButton = binding.proceedButton
        BindingUtils.bindTo(ViewAction(proceedButton, 2), pm.eventRelay2)
    }

    /**
     * Resolved from the Koin container, so a GuestAddressViewModel definition must be registered
     * there.
     */
    override fun providePresentationModel(): GuestAddressViewModel = getKoin().get()

}
