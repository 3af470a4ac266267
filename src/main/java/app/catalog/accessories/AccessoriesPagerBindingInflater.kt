/*
 * Function object that supplies the pager screen's binding by delegating to
 * AccessoriesPagerBinding.inflate with the attach flag passed through.
 */
package app.catalog.accessories

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AccessoriesPagerBinding

data object AccessoriesPagerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccessoriesPagerBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): AccessoriesPagerBinding =
        AccessoriesPagerBinding.inflate(inflater, group, attachToParent)
}
