package belrinor2

import android.view.View
import app.address.BaseBindingFragment
import app.binding.BelriNorNameBinding
import app.config.StringResources2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import me.dmdev.rxpm.bindTo

/**
 * The first step of the easy order creation: the customer names the order.
 */
class BelriNorNameFragment :
    BaseBindingFragment<BelriNorNameViewModel, BelriNorNameBinding>(BelriNorNameBinding::inflate) {

    /**
     * The binding, for the name check that updates the error text and the next button.
     */
    fun view(): BelriNorNameBinding = binding

    override fun providePresentationModel(): BelriNorNameViewModel =
        getKoin().getScope("BelriNorScopeID").get()

    override fun onBindPresentationModel(view: View, pm: BelriNorNameViewModel) {
        if (binding.nameInput.text.isEmpty()) binding.nameInput.setText(pm.name.value)
        binding.nameInput.textChanges().skipInitialValue().map { it.toString() } bindTo pm.nameChanges
        pm.name bindTo {
            if (binding.nameInput.text.isEmpty() && it.isNotEmpty()) binding.nameInput.setText(it)
            showNameCheck(it)
        }
        if (pm.sharedPm.isEditingOrder) binding.nextButton.setText(StringResources2.eo_edit_button_name)
        binding.nextButton.clicks() bindTo pm.nextClicks
    }
}
