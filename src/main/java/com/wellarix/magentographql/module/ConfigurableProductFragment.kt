/*
 * Fills the ConfigurableProduct fragment with a variants selection, whose contents come from
 * ConfigurableVariantFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

object ConfigurableProductFragment : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.field(
            name = "variants",
            block = ConfigurableVariantFields
        )
    }
}
