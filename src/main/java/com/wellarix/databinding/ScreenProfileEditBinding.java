/*
 * Binds the profile edit form. inflate creates the layout and passes it to bind, which finds
 * seventeen required views one by one and throws a NullPointerException with the resource name of
 * the first one absent. The progress view is found as a plain View, cast to FrameLayout and
 * wrapped in a ContainerBinding. The root is cast to ConstraintLayout only in the final
 * constructor call. The public constructor also lets other code build an instance from views it
 * already holds, without any lookups.
 */
package com.wellarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;
import app.binding.ContainerBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_profile_edit: the profile edit form: names, e-mail, phone, company and tax number, the news consent and the save button.
 */
public final class ScreenProfileEditBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout to fill it.
     */
    @NonNull public final ConstraintLayout rootView;
    /**
     * A plain TextInputLayout, unlike the other input fields, which use ErrorFixedTextInputLayout.
     */
    @NonNull public final TextInputLayout accountTypeInputLayout;
    @NonNull public final AppCompatTextView changePasswordTextView;
    @NonNull public final ErrorFixedTextInputLayout companyTextInputLayout;
    @NonNull public final ErrorFixedTextInputLayout emailInputLayout;
    /**
     * Looked up from the root like every other view, independently of globalErrorTextView.
     */
    @NonNull public final LinearLayout errorLayout;
    @NonNull public final AppCompatTextView globalErrorTextView;
    @NonNull public final ErrorFixedTextInputLayout lastNameTextInputLayout;
    @NonNull public final ErrorFixedTextInputLayout nameTextInputLayout;
    @NonNull public final AppCompatTextView wellarixNewsTextView;
    @NonNull public final ImageButton phoneNumberChoosePrefixView;
    /**
     * Typed as the app's own TextInputEditText widget, written out in full because that simple
     * name is not imported here; bind casts the found view to this class.
     */
    @NonNull public final com.wellarix.ui.base.widget.TextInputEditText phoneNumberEditText;
    @NonNull public final ErrorFixedTextInputLayout phoneNumberInputLayout;
    @NonNull public final AppCompatTextView policyDescriptionTextView;
    @NonNull public final MaterialButton proceedButton;
    /**
     * Not a view itself but the wrapper that bind builds around the progress FrameLayout.
     */
    @NonNull public final ContainerBinding progress;
    @NonNull public final ErrorFixedTextInputLayout taxVatInputLayout;
    @NonNull public final AppToolbar toolbar;

    /**
     * Assigns each argument to its field without checks; the argument order matches the field
     * order, which bind follows when it calls this.
     */
    public ScreenProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout accountTypeInputLayout, @NonNull AppCompatTextView changePasswordTextView, @NonNull ErrorFixedTextInputLayout companyTextInputLayout, @NonNull ErrorFixedTextInputLayout emailInputLayout, @NonNull LinearLayout errorLayout, @NonNull AppCompatTextView globalErrorTextView, @NonNull ErrorFixedTextInputLayout lastNameTextInputLayout, @NonNull ErrorFixedTextInputLayout nameTextInputLayout, @NonNull AppCompatTextView wellarixNewsTextView, @NonNull ImageButton phoneNumberChoosePrefixView, @NonNull com.wellarix.ui.base.widget.TextInputEditText phoneNumberEditText, @NonNull ErrorFixedTextInputLayout phoneNumberInputLayout, @NonNull AppCompatTextView policyDescriptionTextView, @NonNull MaterialButton proceedButton, @NonNull ContainerBinding progress, @NonNull ErrorFixedTextInputLayout taxVatInputLayout, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.accountTypeInputLayout = accountTypeInputLayout;
        this.changePasswordTextView = changePasswordTextView;
        this.companyTextInputLayout = companyTextInputLayout;
        this.emailInputLayout = emailInputLayout;
        this.errorLayout = errorLayout;
        this.globalErrorTextView = globalErrorTextView;
        this.lastNameTextInputLayout = lastNameTextInputLayout;
        this.nameTextInputLayout = nameTextInputLayout;
        this.wellarixNewsTextView = wellarixNewsTextView;
        this.phoneNumberChoosePrefixView = phoneNumberChoosePrefixView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberInputLayout = phoneNumberInputLayout;
        this.policyDescriptionTextView = policyDescriptionTextView;
        this.proceedButton = proceedButton;
        this.progress = progress;
        this.taxVatInputLayout = taxVatInputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root the constructor stored, already typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * Inflates without attaching, so the parent only provides layout parameters, then adds the
     * root by hand when asked; a true attachToParent with a null parent fails in addView.
     */
    @NonNull
    public static ScreenProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_profile_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every lookup happens in bind, so inflate and bind fail the same way on an incomplete
        // layout.
        return bind(root);
    }

    @NonNull
    public static ScreenProfileEditBinding bind(@NonNull View rootView) {
        // One id variable is reused by every step, so each exception message is built the same way
        // from whichever id was just searched.
        int id;
        // Lookups run in the order of the constructor's parameters; the first null stops bind, and
        // no later view is searched.
        id = R.id.accountTypeInputLayout;
        TextInputLayout accountTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (accountTypeInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.changePasswordTextView;
        AppCompatTextView changePasswordTextView = ViewBindings.findChildViewById(rootView, id);
        if (changePasswordTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.companyTextInputLayout;
        ErrorFixedTextInputLayout companyTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (companyTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Example: with the account type, change password and company views present but no
        // emailInputLayout, bind throws here and the message ends in the resource name of
        // R.id.emailInputLayout.
        id = R.id.emailInputLayout;
        ErrorFixedTextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (emailInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.errorLayout;
        LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
        if (errorLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.globalErrorTextView;
        AppCompatTextView globalErrorTextView = ViewBindings.findChildViewById(rootView, id);
        if (globalErrorTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lastNameTextInputLayout;
        ErrorFixedTextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (lastNameTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.nameTextInputLayout;
        ErrorFixedTextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The news consent text is searched after the first name field and before the phone prefix
        // button, the same position it holds among the fields and constructor parameters.
        id = R.id.wellarixNewsTextView;
        AppCompatTextView wellarixNewsTextView = ViewBindings.findChildViewById(rootView, id);
        if (wellarixNewsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneNumberChoosePrefixView;
        ImageButton phoneNumberChoosePrefixView = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberChoosePrefixView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The target type is inferred from the declared local, so a view of another class at this
        // id fails the cast with ClassCastException instead of reaching the null check.
        id = R.id.phoneNumberEditText;
        com.wellarix.ui.base.widget.TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneNumberInputLayout;
        ErrorFixedTextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.policyDescriptionTextView;
        AppCompatTextView policyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
        if (policyDescriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // proceedButton is required too, so a layout without it cannot be bound.
        id = R.id.proceedButton;
        MaterialButton proceedButton = ViewBindings.findChildViewById(rootView, id);
        if (proceedButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Kept as a plain View so that the null check comes before any cast; the cast to
        // FrameLayout follows once the missing-view case is ruled out.
        id = R.id.progress;
        View progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A progress view that is not a FrameLayout fails here with ClassCastException rather than
        // the missing-view message; the wrapper is built before the last two lookups, so it is
        // dropped if either of them throws.
        ContainerBinding progress = new ContainerBinding((FrameLayout) progressView, 1);
        id = R.id.taxVatInputLayout;
        ErrorFixedTextInputLayout taxVatInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (taxVatInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Last lookup; once it passes, every constructor argument is non-null.
        id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast happens only here, after all seventeen lookups, so a root of the wrong
        // class is detected last.
        return new ScreenProfileEditBinding((ConstraintLayout) rootView, accountTypeInputLayout, changePasswordTextView, companyTextInputLayout, emailInputLayout, errorLayout, globalErrorTextView, lastNameTextInputLayout, nameTextInputLayout, wellarixNewsTextView, phoneNumberChoosePrefixView, phoneNumberEditText, phoneNumberInputLayout, policyDescriptionTextView, proceedButton, progress, taxVatInputLayout, toolbar);
    }
}
