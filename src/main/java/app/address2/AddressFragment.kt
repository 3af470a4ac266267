package app.address2

import android.view.View
import com.wellarix.data.analytics.Firebase
import com.wellarix.domain.customer.CustomerAddress
import app.util.BindingUtils
import app.address.AddressFormFragment
import app.binding.AddressFormBinding3
import app.address.AddressFormViewModel
import app.address.BasePresentationModel
import app.widget.ButtonBinder
import app.message.MessageHandler as ViewEventHandler
import app.navigation.ActionAdapter
import app.view.ViewAction
import app.dispatch2.StateFactory as StateBindings
import app.gallery.GalleryButtons

/**
 * address is null when adding. When it is given, it is pushed into the view model so the form is
 * filled for editing.
 */
class AddressFragment(val address: CustomerAddress? = null) : AddressFormFragment<AddressFormBinding3>(AddressScreenInflater.inflater, address) {


    /**
     * Both binding hooks go through bindAddress, so they run the same steps.
     */
    override fun onBindPresentationModel(view: View, presentationModel: BasePresentationModel) {
        bindAddress(view, presentationModel as AddressEditViewModel)
    }

    override fun providePresentationModel(): AddressEditViewModel =
        getKoin().get()

    override fun bindViewModel(view: View, presentationModel : AddressFormViewModel) {
        bindAddress(view, presentationModel as AddressEditViewModel)
    }

    fun bindAddress(view: View, pm: AddressEditViewModel) {

        // Base form bindings run before the screen-specific ones below.
        super.bindViewModel(view, pm)

        val progressRoot = binding.frame.root
        // The progress overlay's visibility follows loading through consumer kind 8.
        StateBindings.bindTo(pm.loading, GalleryButtons.visibilityConsumer(progressRoot, 8))

        // Reports the edit case exactly when an address was given.
        Firebase.openScreenEventAddOrEditAddress(address != null)

        // Only an edit passes an address into cityQuery, at the first bind only: a later bind (back from the
        // background) keeps what was typed.
        address?.takeUnless { pm.isEditing.value }?.let { pm.cityQuery.consumer.accept(it) }
        StateBindings.observe(pm.isEditing, this::setEditing)
        // primaryBillingCheckBox follows isDistrictEnabled and primaryShippingCheckBox follows
        // isAreaEnabled. AddressFormBinder fills these from the default billing and shipping
        // flags.
        ButtonBinder.bindChecked(pm.isDistrictEnabled, binding.primaryBillingCheckBox)
        ButtonBinder.bindChecked(pm.isAreaEnabled, binding.primaryShippingCheckBox)
        val proceedButton = binding.proceedButton
        // Proceed clicks fire regionQuery, and delete clicks fire areaQuery.
        BindingUtils.bindToAction(ViewAction(proceedButton, 2), pm.regionQuery)
        val deleteButton = binding.deleteButton
        BindingUtils.bindToAction(ViewAction(deleteButton, 2), pm.areaQuery)
        binding.appBar.setOnNavigationClickListener(ActionAdapter(pm, 13))
        // errorSubject values are handled by kind 16 against this view. The state gives its last message again to each
        // new binding (back from the background): the one this screen showed already is not shown again.
        val showError = ViewEventHandler(16, this, view)
        StateBindings.observe(pm.errorSubject, once(pm.errorSubject) { message: String? -> showError.accept(message) })
    }


}
