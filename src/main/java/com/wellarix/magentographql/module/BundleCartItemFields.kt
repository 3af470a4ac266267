/*
 * Adds the bundle_options selection to a fragment, with its nested fields built by
 * BundleOptionFields.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

internal object BundleCartItemFields : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        fragment.field(name = "bundle_options", subField = BundleOptionFields)
    }
}
