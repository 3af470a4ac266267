/*
 * Inflates the main bottom-bar layout and builds its view binding; INFLATER is the inflate
 * function passed to MainScreenController's base class. The view is inflated detached and added by
 * hand when asked, then both required children are looked up by ID.
 */
package ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellarix.R
import com.wellarix.databinding.ScreenMainBottomBarBinding
import com.wellarix.ui.base.widget.AppViewPager

class MainBottomBarInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    (LayoutInflater, ViewGroup?, Boolean) -> ScreenMainBottomBarBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenMainBottomBarBinding {
        // Inflated with attach off, so the parent only supplies layout parameters; the addView
        // below does the attaching.
        val view = inflater.inflate(R.layout.screen_main_bottom_bar, parent, false)
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent!!.addView(view)
        }

        var id = R.id.bottomNavigation
        val bottomNavigation = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as BottomNavigationView?
        if (bottomNavigation != null) {
            id = R.id.viewPager
            val viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppViewPager?
            if (viewPager != null) {
               return ScreenMainBottomBarBinding(view as ConstraintLayout, bottomNavigation, viewPager)
            }
        }

        // id still holds the ID of the first child not found, so the message names that view.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    companion object {
        val INFLATER = MainBottomBarInflater(3, ScreenMainBottomBarBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenMainBottomBarBinding;", 0)
    }
}
