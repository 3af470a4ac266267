/*
 * Inflates the registration screen layout and binds every view it needs into a
 * ScreenRegistrationBinding, failing fast when any of them is absent. invoke inflates detached,
 * attaches on request, then looks up each child by ID in a fixed order, nesting one null check per
 * view so the final constructor is reached only with all of them present. Four views are found
 * inside the communication type sub-layout, and the three checkboxes are grouped into a
 * PartCommunicationTypeBinding before the remaining lookups continue. The shared INSTANCE in the
 * companion exposes invoke as a three-argument function value.
 */
package signup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.wellarix.databinding.PartCommunicationTypeBinding
import app.binding.ContainerBinding
import com.wellarix.databinding.ScreenRegistrationBinding
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import com.wellarix.ui.base.widget.TextInputEditText
import app.recovery.InflaterReference as FunctionReferenceImpl

/**
 * Its five constructor arguments go unchanged to the aliased InflaterReference base, while the
 * Function3 side supplies invoke; INSTANCE below is the only construction shown.
 */
class ScreenRegistrationInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, ScreenRegistrationBinding> {

    /**
     * parent may be null only when attachToParent is false; it is handed to inflate in both cases,
     * and the Boolean alone decides whether the new root is added to it.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenRegistrationBinding {
        // inflate is told not to attach, yet a non-null parent still lets LayoutInflater derive
        // layout params for the root from it; the root must be a ConstraintLayout, or the cast in
        // the return statement throws ClassCastException.
        val view = inflater.inflate(LayoutResources.screen_registration, parent, false)

        if (attachToParent) {
            // With attachToParent true and parent null, the !! throws NullPointerException before
            // any lookup; since attaching happens before the children are checked, a later
            // missing-view exception leaves the root already inside parent.
            parent!!.addView(view)
        }

        // id is reassigned just before each top-level lookup, so at any failure it still holds the
        // ID that came back null, and whichever throw is reached turns it into a resource name;
        // for example, with accountTypeText absent, id equals ViewIds.accountTypeText when control
        // drops to the final throw.
        var id = ViewIds.accountTypeDropDown
        // findChildViewById searches the root's descendants and yields null when no view has the
        // ID; a view of a different class under that ID fails the nullable cast with
        // ClassCastException rather than being reported as missing.
        val accountTypeDropDown = ViewBindings.findChildViewById(view, id) as LinearLayout?
        if (accountTypeDropDown != null) {
            // Every lookup sits inside the previous null check, so the first absent view stops all
            // later lookups and control unwinds to the throw for the scope it failed in.
            id = ViewIds.accountTypeText
            val accountTypeText = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (accountTypeText != null) {
                id = ViewIds.accountTypesList
                // accountTypesList and accountTypeDropDown are the two views that ScreenLambda's
                // default branch shows or hides together.
                val accountTypesList = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (accountTypesList != null) {
                    id = ViewIds.communicationTypeLayout
                    // Left untyped because the same view is cast to ConstraintLayout only when the
                    // part binding is built, after its own children have been found through it
                    // rather than through the root.
                    val communicationTypeLayout = ViewBindings.findChildViewById<View>(view, id)
                    if (communicationTypeLayout != null) {
                        // subId tracks lookups inside the communication type layout separately
                        // from id, so a failure there reaches the throw that reads subId and
                        // resolves the name through that layout's resources, while id keeps its
                        // last top-level value.
                        var subId = ViewIds.appCompatTextView
                        // Required like the checkboxes: if it is absent, inflation throws, even
                        // though only the layout and the three checkboxes go into
                        // PartCommunicationTypeBinding.
                        val appCompatTextView = ViewBindings.findChildViewById(communicationTypeLayout, subId) as AppCompatTextView?
                        if (appCompatTextView != null) {
                            subId = ViewIds.emailCheckBox
                            val emailCheckBox = ViewBindings.findChildViewById(communicationTypeLayout, subId) as AppCompatCheckBox?
                            if (emailCheckBox != null) {
                                subId = ViewIds.phoneCheckBox
                                val phoneCheckBox = ViewBindings.findChildViewById(communicationTypeLayout, subId) as AppCompatCheckBox?
                                if (phoneCheckBox != null) {
                                    subId = ViewIds.smsCheckBox
                                    // The boxes are checked email, then phone, then sms, so when
                                    // several are absent only the first in that order is named in
                                    // the exception.
                                    val smsCheckBox = ViewBindings.findChildViewById(communicationTypeLayout, subId) as AppCompatCheckBox?
                                    if (smsCheckBox != null) {
                                        // Built only after all four sub-layout lookups pass, so
                                        // the part binding holds no null; a communication type
                                        // view that is not a ConstraintLayout throws
                                        // ClassCastException here.
                                        val communicationTypeBindingFinal = PartCommunicationTypeBinding(communicationTypeLayout as ConstraintLayout, emailCheckBox, phoneCheckBox, smsCheckBox)
                                        // From this lookup on, any null falls to the throw at the
                                        // end of the sms block, which reports id via the root's
                                        // resources; none of the later failures reach the
                                        // sub-layout throw.
                                        id = ViewIds.companyTextInputLayout
                                        val companyTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                        if (companyTextInputLayout != null) {
                                            id = ViewIds.emailEditText
                                            // Edit texts are cast to the imported app
                                            // TextInputEditText, not the Material class of the
                                            // same simple name; in each pair the edit text is
                                            // found before its layout, so with both absent the
                                            // edit text is the one reported.
                                            val emailEditText = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                                            if (emailEditText != null) {
                                                id = ViewIds.emailTextInputLayout
                                                val emailTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                if (emailTextInputLayout != null) {
                                                    id = ViewIds.lastNameTextInputLayout
                                                    val lastNameTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                    if (lastNameTextInputLayout != null) {
                                                        id = ViewIds.nameTextInputLayout
                                                        val nameTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                        if (nameTextInputLayout != null) {
                                                            id = ViewIds.passwordComplexityImageView1
                                                            // All three complexity images are required; a layout
                                                            // showing fewer would make inflation throw at the
                                                            // first one missing.
                                                            val passwordComplexityImageView1 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                            if (passwordComplexityImageView1 != null) {
                                                                id = ViewIds.passwordComplexityImageView2
                                                                val passwordComplexityImageView2 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                if (passwordComplexityImageView2 != null) {
                                                                    id = ViewIds.passwordComplexityImageView3
                                                                    val passwordComplexityImageView3 = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                    if (passwordComplexityImageView3 != null) {
                                                                        id = ViewIds.passwordComplexityTextView
                                                                        val passwordComplexityTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                                        if (passwordComplexityTextView != null) {
                                                                            id = ViewIds.passwordEditText
                                                                            val passwordEditText = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                                                                            if (passwordEditText != null) {
                                                                                id = ViewIds.passwordErrorTextView
                                                                                // passwordErrorTextView is the view whose text
                                                                                // ScreenLambda kind 2 sets.
                                                                                val passwordErrorTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                                                if (passwordErrorTextView != null) {
                                                                                    id = ViewIds.passwordTextInputLayout
                                                                                    val passwordTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                                                    if (passwordTextInputLayout != null) {
                                                                                        id = ViewIds.passwordVisibilitySwitch
                                                                                        // The visibility switch is bound as an
                                                                                        // AppCompatImageView, so a different widget class
                                                                                        // under this ID fails the cast.
                                                                                        val passwordVisibilitySwitch = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
                                                                                        if (passwordVisibilitySwitch != null) {
                                                                                            id = ViewIds.phoneNumberChoosePrefixView
                                                                                            // The prefix chooser is bound as an ImageButton, a
                                                                                            // type distinct from the AppCompatImageView used for
                                                                                            // the visibility switch and the complexity images.
                                                                                            val phoneNumberChoosePrefixView = ViewBindings.findChildViewById(view, id) as ImageButton?
                                                                                            if (phoneNumberChoosePrefixView != null) {
                                                                                                id = ViewIds.phoneNumberEditText
                                                                                                val phoneNumberEditText = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                                                                                                if (phoneNumberEditText != null) {
                                                                                                    id = ViewIds.phoneNumberInputLayout
                                                                                                    // phoneNumberInputLayout is where ScreenLambda kind
                                                                                                    // 3 places a non-empty prefix followed by a space.
                                                                                                    val phoneNumberInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                                                                    if (phoneNumberInputLayout != null) {
                                                                                                        id = ViewIds.policyDescriptionTextView
                                                                                                        val policyDescriptionTextView = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                                                                                                        if (policyDescriptionTextView != null) {
                                                                                                            id = ViewIds.proceedButton
                                                                                                            val proceedButton = ViewBindings.findChildViewById(view, id) as MaterialButton?
                                                                                                            if (proceedButton != null) {
                                                                                                                id = ViewIds.progress
                                                                                                                val progress = ViewBindings.findChildViewById<View>(view, id)
                                                                                                                if (progress != null) {
                                                                                                                    // The progress view is cast to FrameLayout and
                                                                                                                    // wrapped in a ContainerBinding with a second
                                                                                                                    // argument of 1; a view of another class throws
                                                                                                                    // ClassCastException here, before the last four
                                                                                                                    // lookups run.
                                                                                                                    val progressBinding = ContainerBinding(progress as FrameLayout, 1)
                                                                                                                    id = ViewIds.repeatPasswordEditText
                                                                                                                    val repeatPasswordEditText = ViewBindings.findChildViewById(view, id) as TextInputEditText?
                                                                                                                    if (repeatPasswordEditText != null) {
                                                                                                                        id = ViewIds.repeatPasswordTextInputLayout
                                                                                                                        val repeatPasswordTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                                                                                        if (repeatPasswordTextInputLayout != null) {
                                                                                                                            id = ViewIds.taxvatTextInputLayout
                                                                                                                            val taxvatTextInputLayout = ViewBindings.findChildViewById(view, id) as ErrorFixedTextInputLayout?
                                                                                                                            if (taxvatTextInputLayout != null) {
                                                                                                                                id = ViewIds.toolbar
                                                                                                                                // The toolbar is the last lookup, so its absence is
                                                                                                                                // detected only after every other view has been
                                                                                                                                // found.
                                                                                                                                val toolbar = ViewBindings.findChildViewById(view, id) as AppToolbar?
                                                                                                                                if (toolbar != null) {
                                                                                                                                    // Reached only when every lookup succeeded; the
                                                                                                                                    // arguments are positional and several neighbours
                                                                                                                                    // share a type, such as the eight
                                                                                                                                    // ErrorFixedTextInputLayout fields, so swapping two
                                                                                                                                    // of those would still compile but bind the wrong
                                                                                                                                    // views.
                                                                                                                                    return ScreenRegistrationBinding(
                                                                                                                                        view as ConstraintLayout,
                                                                                                                                        accountTypeDropDown,
                                                                                                                                        accountTypeText,
                                                                                                                                        accountTypesList,
                                                                                                                                        communicationTypeBindingFinal,
                                                                                                                                        companyTextInputLayout,
                                                                                                                                        emailEditText,
                                                                                                                                        emailTextInputLayout,
                                                                                                                                        lastNameTextInputLayout,
                                                                                                                                        nameTextInputLayout,
                                                                                                                                        passwordComplexityImageView1,
                                                                                                                                        passwordComplexityImageView2,
                                                                                                                                        passwordComplexityImageView3,
                                                                                                                                        passwordComplexityTextView,
                                                                                                                                        passwordEditText,
                                                                                                                                        passwordErrorTextView,
                                                                                                                                        passwordTextInputLayout,
                                                                                                                                        passwordVisibilitySwitch,
                                                                                                                                        phoneNumberChoosePrefixView,
                                                                                                                                        phoneNumberEditText,
                                                                                                                                        phoneNumberInputLayout,
                                                                                                                                        policyDescriptionTextView,
                                                                                                                                        proceedButton,
                                                                                                                                        progressBinding,
                                                                                                                                        repeatPasswordEditText,
                                                                                                                                        repeatPasswordTextInputLayout,
                                                                                                                                        taxvatTextInputLayout,
                                                                                                                                        toolbar
                                                                                                                                    )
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
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A view outside the communication type layout is missing
                                        val missingName = view.resources.getResourceName(id)
                                        // getResourceName turns the numeric ID into its full
                                        // package:type/entry name for the message, and would
                                        // itself throw Resources.NotFoundException for an ID
                                        // unknown to these resources.
                                        throw NullPointerException("Missing required view with ID: " + missingName)
                                    }
                                }
                            }
                        }
                        // Reached when appCompatTextView or any of the three checkboxes is
                        // missing; subId names the view, looked up through the communication type
                        // layout's resources.
                        val identifier = communicationTypeLayout.resources.getResourceName(subId)
                        throw NullPointerException("Missing required view with ID: " + identifier)
                    }
                }
            }
        }
        // Reached when accountTypeDropDown, accountTypeText, accountTypesList or
        // communicationTypeLayout is missing; these are the only failures not nested under the
        // sub-layout branch.
        val identifier = view.resources.getResourceName(id)
        // All three exits throw NullPointerException with the same message prefix, so callers can
        // tell the failing scope apart only by the resource name.
        throw NullPointerException("Missing required view with ID: " + identifier)
    }

    companion object {
        /**
         * One shared instance serves every inflation, since invoke reads no instance state.
         */
        @JvmField
        val INSTANCE = ScreenRegistrationInflater(
            3,
            ScreenRegistrationBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenRegistrationBinding;",
            0
        )
    }
}
