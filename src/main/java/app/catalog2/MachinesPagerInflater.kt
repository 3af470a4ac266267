/*
 * Builds the machines pager screen binding by hand: it inflates the layout, attaches it if asked,
 * looks up the pager and tab layout, and wraps them in MachinesPagerBinding. As a function object,
 * it fits wherever an inflate function of this shape is expected.
 */
package app.catalog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.wellarix.R
import app.binding.MachinesPagerBinding as ScreenMachinesPagerBinding
import com.wellarix.ui.base.widget.AppViewPager

object MachinesPagerInflater : (LayoutInflater, ViewGroup?, Boolean) -> ScreenMachinesPagerBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenMachinesPagerBinding {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // the binding needs.
        val root = inflater.inflate(R.layout.screen_machines_pager, parent, false)
        // Throws a NullPointerException if attaching is requested with a null parent.
        if(attachToParent) parent!!.addView(root)
        return root.run {
            val pager = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.pager) as AppViewPager? ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.pager)}")
            val tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.tabLayout) as TabLayout? ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tabLayout)}")
            // Throws ClassCastException if the layout root is not a LinearLayout.
            ScreenMachinesPagerBinding(this as LinearLayout, pager, tabLayout)
        }
    }
}
