/*
 * Used for the ConfigurableProduct fragment in CartProductFields, adding variants built by
 * ConfigurableVariantFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

internal object ConfigurableProductFragmentFields : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.field("variants", subField = ConfigurableVariantFields)
    }
}
