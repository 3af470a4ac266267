/*
 * Inflates the screen_plp_category layout and wraps its CoordinatorLayout root and its productList
 * RecyclerView in a CoordinatorListBinding. It takes the same (inflater, parent, attach) arguments
 * as a generated view binding's inflate, and one shared instance is kept in INFLATER.
 */
package app.productselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CoordinatorListBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
class ScreenPlpCategoryInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CoordinatorListBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoordinatorListBinding {
        // Inflation always passes false and attaches by hand afterwards, so calling with
        // attachToParent true and a null parent fails on parent!!.
        val root = inflater.inflate(LayoutResources.screen_plp_category, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val productList: RecyclerView
        run {
            val id = ViewIds.productList
            val view = ViewBindings.findChildViewById<android.view.View>(root, id)
            if (view == null) throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            else productList = view as RecyclerView
        }
        val result = CoordinatorListBinding(root as CoordinatorLayout, productList)
        return result
    }

    companion object {
        val INFLATER = ScreenPlpCategoryInflater()
    }
}
