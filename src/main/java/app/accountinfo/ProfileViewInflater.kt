/*
 * Builds the profile screen's view binding by hand. It inflates the layout, attaches it to the
 * parent if asked, then looks up each required child in a fixed order. Each lookup stores its id
 * first, so when a lookup fails the run block exits early and the exception names the resource of
 * the missing view. Some views are looked up only to check that they exist and are not kept in the
 * binding.
 */
package app.accountinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ProfileViewBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.wellarix.ui.base.widget.AppToolbar

internal object ProfileViewInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProfileViewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ProfileViewBinding {
        val view = inflater.inflate(LayoutResources.screen_profile_view, parent, false)
        // Inflation never attaches the view itself. Attaching here needs a non-null parent, or the
        // !! throws.
        if (attachToRoot) parent!!.addView(view)
        // Id of the view looked up last, reported when a required view is missing
        var id = ViewIds.addressesList
        // Each "?: return@run" leaves only this block, so control falls through to the throw below
        // with id still naming the view that was not found. The return inside the block returns
        // from invoke.
        run {
            val addressesList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = ViewIds.addressesListTitle
            // The list title, app bar and edit title are only checked for presence and are not
            // passed to ProfileViewBinding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.appBar
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = ViewIds.editProfileTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.emailText
            val emailText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.nameText
            val nameText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.openButton
            val openButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run
            id = ViewIds.phoneText
            val phoneText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.profileDataLayout
            val profileDataLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = ViewIds.swipeRefresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id) ?: return@run
            id = ViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, id) ?: return@run
            return ProfileViewBinding(
                view as LinearLayout,
                addressesList,
                emailText,
                nameText,
                openButton,
                phoneText,
                profileDataLayout,
                swipeRefresh,
                toolbar
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
