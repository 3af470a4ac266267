/*
 * Inflates the club screen layout and builds a ScreenClubBinding from it, failing loudly when an
 * expected child view is absent. invoke takes the (inflater, parent, attach) shape a binding-based
 * fragment expects, and the shared instance in the companion object is what ClubScreen hands to
 * its base class. Lookups run in one fixed order inside a run block. The first null leaves the
 * block and falls through to the error path, carrying the id of the view that was not found.
 */
package app.defaultscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.binding.ScreenClubBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar

class ClubBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    Function3<LayoutInflater, ViewGroup?, Boolean, ScreenClubBinding> {

    /**
     * A true p2 with a null p1 throws at the !! below, so attaching needs a parent.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ScreenClubBinding {
        // With attachToRoot false, inflate returns the layout root rather than the parent, so view
        // is always that root and attaching happens only when p2 asks for it.
        val view = p0.inflate(LayoutResources.screen_club, p1, false)
        if (p2) {
            p1!!.addView(view)
        }
        // The id is updated before each lookup so a missing view can be reported by name.
        var id = ViewIds.appBar
        run {
            // The app bar is only checked for presence and is not passed into the binding.
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = ViewIds.becomeNextDescription
            val becomeNextDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.content
            val content = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = ViewIds.currentStatus
            val currentStatus = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.currentStatusType
            val currentStatusType = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.exploreNow
            val exploreNow = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.nextClubStatus
            val nextClubStatus = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.orderNow
            val orderNow = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = ViewIds.pendingPoints
            val pendingPoints = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.pendingPointsDescription
            val pendingPointsDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.points
            val points = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.pointsBalance
            val pointsBalance = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.progress
            val progress = ViewBindings.findChildViewById<ContentLoadingProgressBar>(view, id) ?: return@run
            id = ViewIds.stopEarningPoints
            val stopEarningPoints = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<AppToolbar>(view, id) ?: return@run
            // Reached only when every lookup succeeds; the root must be a ConstraintLayout or this
            // cast throws.
            return ScreenClubBinding(
                view as ConstraintLayout,
                becomeNextDescription,
                content,
                currentStatus,
                currentStatusType,
                exploreNow,
                nextClubStatus,
                orderNow,
                pendingPoints,
                pendingPointsDescription,
                points,
                pointsBalance,
                progress,
                stopEarningPoints,
                toolbar
            )
        }
        // Only reached after a return@run, so id names the missing view: if content is absent, id
        // is ViewIds.content and the message shows that resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        /**
         * invoke keeps no state between calls, so one shared instance serves every ClubScreen.
         */
        @JvmField
        val inflater: ClubBindingInflater = ClubBindingInflater(3, ScreenClubBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenClubBinding;", 0)
    }
}
