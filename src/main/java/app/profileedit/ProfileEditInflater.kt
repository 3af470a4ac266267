/*
 * Builds the profile edit screen's view binding from its layout. invoke inflates the layout,
 * attaches it to the parent if asked, then looks up each required child by id in a fixed order and
 * stops at the first one that is absent. When all are found they go, in that order, to
 * ScreenProfileEditBinding; otherwise the id tried last names the missing view in the thrown
 * error. INSTANCE is the object ProfileEditFragment inflates its screen with.
 */
package app.profileedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import app.binding.ContainerBinding
import com.wellarix.databinding.ScreenProfileEditBinding
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import com.wellarix.ui.base.widget.TextInputEditText

/**
 * p1 is the inflater, p2 the optional parent and p3 whether the new view is added to that parent.
 */
class ProfileEditInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ScreenProfileEditBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ScreenProfileEditBinding {
        // Inflating with attachToRoot false lets the parent supply layout params only; the view is
        // added by hand below when p3 asks for it.
        val view = p1.inflate(LayoutResources.screen_profile_edit, p2, false)
        if (p3) {
            // With p3 true and no parent, !! throws NullPointerException before any lookup.
            p2!!.addView(view)
        }
        // Holds the id of the view looked up last, reported if it is missing
        var id = ViewIds.accountTypeInputLayout
        // findChildViewById gives null when no child has the id; the nullable cast keeps that
        // null, while a view of another class throws ClassCastException instead.
        val accountTypeInputLayout = ViewBindings.findChildViewById(view, id) as TextInputLayout?
        if (accountTypeInputLayout != null) {
            // Each step sets id before its lookup, so on a miss id already names the view that
            // failed, and control falls through every closing brace to the throw.
            id = ViewIds.changePasswordTextView
            val changePasswordTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (changePasswordTextView != null) {
                id = ViewIds.companyTextInputLayout
                val companyTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                if (companyTextInputLayout != null) {
                    id = ViewIds.emailInputLayout
                    val emailInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                    if (emailInputLayout != null) {
                        id = ViewIds.errorLayout
                        val errorLayout = ViewBindings.findChildViewById(view, id) as LinearLayout?
                        if (errorLayout != null) {
                            id = ViewIds.globalErrorTextView
                            val globalErrorTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                            if (globalErrorTextView != null) {
                                id = ViewIds.lastNameTextInputLayout
                                val lastNameTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                if (lastNameTextInputLayout != null) {
                                    id = ViewIds.nameTextInputLayout
                                    val nameTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                    if (nameTextInputLayout != null) {
                                        id = ViewIds.wellarixNewsTextView
                                        val wellarixNewsTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                        if (wellarixNewsTextView != null) {
                                            id = ViewIds.phoneNumberChoosePrefixView
                                            val phoneNumberChoosePrefixView = ViewBindings.findChildViewById(view, id) as ImageButton?
                                            if (phoneNumberChoosePrefixView != null) {
                                                id = ViewIds.phoneNumberEditText
                                                val phoneNumberEditText = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                                                if (phoneNumberEditText != null) {
                                                    id = ViewIds.phoneNumberInputLayout
                                                    val phoneNumberInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                    if (phoneNumberInputLayout != null) {
                                                        id = ViewIds.policyDescriptionTextView
                                                        val policyDescriptionTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                        if (policyDescriptionTextView != null) {
                                                            id = ViewIds.proceedButton
                                                            val proceedButton = ViewBindings.findChildViewById(view, id) as MaterialButton?
                                                            if (proceedButton != null) {
                                                                id = ViewIds.progress
                                                                // The progress view is read as a plain View and cast
                                                                // to FrameLayout only after its null check; it is
                                                                // wrapped in ContainerBinding, which the fragment
                                                                // reads back through progress.root.
                                                                val progress: View? = ViewBindings.findChildViewById(view, id)
                                                                if (progress != null) {
                                                                    // A progress view that is not a FrameLayout throws
                                                                    // ClassCastException here, not the missing-view
                                                                    // error.
                                                                    val binding = ContainerBinding(progress as FrameLayout, 1)
                                                                    id = ViewIds.taxVatInputLayout
                                                                    val taxVatInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                                    if (taxVatInputLayout != null) {
                                                                        id = ViewIds.toolbar
                                                                        // The toolbar is the last of seventeen lookups;
                                                                        // getting past its null check means every required
                                                                        // view was found.
                                                                        val toolbar = ViewBindings.findChildViewById(view, id) as AppToolbar?
                                                                        if (toolbar != null) {
                                                                            // The root must be a ConstraintLayout or the cast
                                                                            // throws; arguments follow the lookup order, with
                                                                            // the ContainerBinding in the progress view's place.
                                                                            return ScreenProfileEditBinding(view as ConstraintLayout, accountTypeInputLayout, changePasswordTextView, companyTextInputLayout, emailInputLayout, errorLayout, globalErrorTextView, lastNameTextInputLayout, nameTextInputLayout, wellarixNewsTextView, phoneNumberChoosePrefixView, phoneNumberEditText, phoneNumberInputLayout, policyDescriptionTextView, proceedButton, binding, taxVatInputLayout, toolbar)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; e.g. with errorLayout and toolbar both missing, the
        // search stops at errorLayout, so id names errorLayout. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        val resourceName = view.resources.getResourceName(id)
        // When p3 was true, the view was already added to the parent before this throw.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    /**
     * invoke keeps no state between calls, so the one shared instance gives the same kind of
     * result to every caller.
     */
    companion object {
        val INSTANCE = ProfileEditInflater()
    }
}
