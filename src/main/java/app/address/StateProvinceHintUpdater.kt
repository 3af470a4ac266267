/*
 * Observer callback that applies an AddressFieldState to the state/province field: it picks the
 * hint text, shows or hides the layout, and sets clickability on both the layout and its edit
 * text.
 */
package app.address

import app.config.StringResources2
import com.wellarix.domain.customer.Country
import com.wellarix.extension.setVisible

class StateProvinceHintUpdater(
    private val form: AddressFormFragment<*>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as AddressFieldState
        form.stateProvinceInputLayout.hint = when {
            // Mandatory fields get a Saudi-specific hint when the shared country is Saudi Arabia
            // and the generic mandatory hint otherwise, while optional fields always get the plain
            // hint.
            state.mandatory -> when (Country.sharedOrDefault) {
                Country.SAUDI_ARABIA -> form.resourceProvider.getString(StringResources2.add_or_edit_address_state_province_mandatory_hint_sa)
                else -> form.resourceProvider.getString(StringResources2.add_or_edit_address_state_province_mandatory_hint)
            }
            else -> form.resourceProvider.getString(StringResources2.add_or_edit_address_state_province_hint)
        }
        form.stateProvinceInputLayout.setVisible(state.visible)
        form.stateProvinceInputLayout.isClickable = state.clickable
        form.stateProvinceEditText.isClickable = state.clickable
    }
}
