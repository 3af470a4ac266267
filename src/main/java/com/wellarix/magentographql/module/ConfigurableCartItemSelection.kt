/*
 * Inside a ConfigurableCartItem fragment, selects configurable_options through
 * ConfigurableOptionSelection.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

internal object ConfigurableCartItemSelection : (Fragment) -> Unit {
	override operator fun invoke(fragment: Fragment) {
		fragment.field("configurable_options", selections = ConfigurableOptionSelection)
	}
}
