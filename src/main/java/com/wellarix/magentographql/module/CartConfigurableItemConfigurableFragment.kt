/*
 * Adds a variants selection, built by CartConfigurableItemVariantField, to the given fragment's
 * body.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

object CartConfigurableItemConfigurableFragment : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.field("variants", block = CartConfigurableItemVariantField)
    }
}
