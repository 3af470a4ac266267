/*
 * Acts as a single observer callback that casts each incoming value to the type its branch expects
 * and applies it to one part of an AddressFormFragment. The branch number is fixed at construction
 * and picks the field, so a value of another type makes the cast throw. Most branches show or hide
 * a field from an AddressFieldState, while others set the phone prefix, a hint, area suggestions
 * or focusability. Branch 9 ignores its value and reworks the common address layout once per view.
 */
package app.address

import android.view.View
import android.widget.LinearLayout
import app.address2.AutoCompleteItem
import app.config.ColorResources
import app.config.StringResources2
import app.config.ViewIds
import com.wellarix.domain.customer.Country
import com.wellarix.domain.suggestions.AreaSuggestion
import com.wellarix.extension.dpToPx
import com.wellarix.extension.setVisible
import com.wellarix.extension.showKeyboard

/**
 * Applies a single observed value to the address form; [branch] selects which field is updated.
 */
class AddressFormUpdater(
    private val form: AddressFormFragment<*>,
    private val branch: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> (value as Map.Entry<*, String>).let {
                // The entry's value becomes the phone prefix, followed by a space so it stays
                // apart from the typed number.
                form.phoneNumberTextInputLayout.prefixText = "${it.value} "
            }

            1 -> form.streetFirstInputLayout.setHint(value as String)

            2 -> (value as List<AreaSuggestion>).let {
                // Each suggestion is wrapped with its name as display text; the whole list is
                // replaced, so notifyDataSetChanged follows to redraw it.
                form.areaAutocompleteAdapter.items = it.map { suggestion ->
                    AutoCompleteItem(suggestion.name, suggestion)
                }
                form.areaAutocompleteAdapter.notifyDataSetChanged()
            }

            3 -> (value as Country).also {
                // Only Kuwait and Morocco make the state/province box focusable for typing; every
                // other country makes it non-focusable.
                form.stateProvinceEditText.isFocusable = it in listOf(Country.KUWAIT, Country.MOROCCO)
            }

            // A mandatory state switches the post code hint to the mandatory text, while an
            // optional state leaves the hint already shown.
            4 -> (value as AddressFieldState).also { state ->
                if (state.mandatory) form.postcodeTextInputLayout.hint = form.resourceProvider.getString(StringResources2.add_or_edit_address_post_codes_mandatory_hint)
                form.postcodeTextInputLayout.setVisible(state.visible)
            }

            5 -> (value as AddressFieldState).also { state ->
                form.landmarkInputLayout.setVisible(state.visible)
            }

            6 -> (value as AddressFieldState).also { state ->
                form.apartmentVillaInputLayout.setVisible(state.visible)
            }

            7 -> (value as AddressFieldState).also { state ->
                form.streetNameInputLayout.setVisible(state.visible)
            }

            8 -> (value as AddressFieldState).also { state ->
                form.areaInputLayout.setVisible(state.visible)
            }

            9 -> {
                val addressCommonView = form.binding.root.findViewById<LinearLayout>(ViewIds.partAddressCommon)
                // Once per view: the state gives its value again to each new binding (the form shown again), which
                // added another divider after each field and divider.
                addressCommonView?.takeIf { it.getTag(ViewIds.partAddressCommon) == null }?.run {
                    setTag(ViewIds.partAddressCommon, true)
                    // Saudi Arabia shows the state/province field right after the other-district field
                    if (Country.sharedOrDefault == Country.SAUDI_ARABIA) {
                        // Removing first means indexOfChild is read from the shortened list, so
                        // the field lands directly after the other-district field.
                        removeView(form.stateProvinceInputLayout)
                        addView(form.stateProvinceInputLayout, indexOfChild(form.otherDistrictInputLayout) + 1)
                    }
                    // Insert a 1dp divider after every visible child
                    var addedCount = 0
                    // The range is fixed at the starting child count, and each insert shifts later
                    // children, so i + addedCount is the original child's current index. Example:
                    // A visible, B gone, C visible gives A, divider, B, C, divider.
                    for (i in 0 until childCount) {
                        if (getChildAt(i + addedCount).visibility == View.VISIBLE) {
                            val activity = form.activity!!
                            addView(View(activity).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1.dpToPx(context)
                                )
                                setBackgroundColor(activity.getColor(ColorResources.divider_light))
                            }, i + ++addedCount)
                        }
                    }
                }
            }

            10 -> (value as AddressFieldState).also { state ->
                form.companyTextInputLayout.setVisible(state.visible)
            }

            11 -> (value as AddressFieldState).also { state ->
                form.phoneNumberChoosePrefixView.setVisible(state.visible)
            }

            12 -> (value as Boolean).also {
                form.streetSecondInputLayout.setVisible(it)
            }

            13 -> (value as AddressFieldState).also { state ->
                form.suburbTextInputLayout.setVisible(state.visible)
            }

            14 -> (value as AddressFieldState).also { state ->
                form.vatNumberInputLayout.setVisible(state.visible)
            }

            15 -> (value as Boolean).also {
                // True shows the free-text city field and hides the regular city field, and false
                // does the opposite.
                form.cityInputLayout.setVisible(!it)
                form.cityFreeInputLayout.setVisible(it)
            }

            16 -> (value as AddressFieldState).also { state ->
                form.districtInputLayout.setVisible(state.visible)
            }

            else -> (value as AddressFieldState).also { state ->
                form.otherDistrictInputLayout.setVisible(state.visible)
                // Any branch number outside 0 to 16 lands here, and the keyboard opens on the
                // other-district box only when it becomes visible.
                if (state.visible) form.otherDistrictEditText.showKeyboard()
            }
        }
    }
}
