/*
 * Used for the ConfigurableCartItem fragment, adding configurable_options whose fields come from
 * ConfigurableOptionFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

internal object ConfigurableCartItemFields : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.field(name = "configurable_options", subField = ConfigurableOptionFields)
    }
}
