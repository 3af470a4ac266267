/*
 * Holds the sign-up form's views. These are the account type selector, the name, company and tax
 * fields, and the e-mail field. They also include the phone field with its prefix button, the
 * password with its strength indicators and visibility switch, and the repeated password.
 * Alongside them sit the nested communication options binding, the proceed button and the progress
 * wrapper. Every view enters through the public constructor and is stored in a public final field,
 * and nothing is looked up here. Four accessors return some of these fields under other names, and
 * one of them reaches into the first name layout for its edit text.
 */
package com.wellarix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;
import com.wellarix.ui.base.widget.TextInputEditText;

import app.binding.ContainerBinding;

/**
 * Binding of screen_registration (the sign-up screen); signup.ScreenRegistrationInflater builds it.
 */
public final class ScreenRegistrationBinding implements ViewBinding {
    /**
     * getRoot returns this field; since it is public as well, both routes give the same view.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout accountTypeDropDown;
    @NonNull public final AppCompatTextView accountTypeText;
    /**
     * The list of account types, held beside accountTypeDropDown and accountTypeText.
     */
    @NonNull public final RecyclerView accountTypesList;
    /**
     * A nested binding rather than a view; getAppBar returns this same object.
     */
    @NonNull public final PartCommunicationTypeBinding communicationTypeLayout;
    @NonNull public final ErrorFixedTextInputLayout companyTextInputLayout;
    /**
     * The e-mail edit text is held directly, as well as its layout in emailTextInputLayout.
     */
    @NonNull public final TextInputEditText emailEditText;
    @NonNull public final ErrorFixedTextInputLayout emailTextInputLayout;
    @NonNull public final ErrorFixedTextInputLayout lastNameTextInputLayout;
    @NonNull public final ErrorFixedTextInputLayout nameTextInputLayout;
    /**
     * Three indicator images held as separate numbered fields rather than a list, so code that
     * addresses them picks each by name.
     */
    @NonNull public final AppCompatImageView passwordComplexityImageView1;
    @NonNull public final AppCompatImageView passwordComplexityImageView2;
    @NonNull public final AppCompatImageView passwordComplexityImageView3;
    @NonNull public final AppCompatTextView passwordComplexityTextView;
    /**
     * Both password edit texts and the phone edit text use the app's TextInputEditText imported
     * above, not Material's class of the same name.
     */
    @NonNull public final TextInputEditText passwordEditText;
    @NonNull public final AppCompatTextView passwordErrorTextView;
    @NonNull public final ErrorFixedTextInputLayout passwordTextInputLayout;
    /**
     * An image view rather than a checkable widget, so it holds no on/off state of its own.
     */
    @NonNull public final AppCompatImageView passwordVisibilitySwitch;
    @NonNull public final ImageButton phoneNumberChoosePrefixView;
    @NonNull public final TextInputEditText phoneNumberEditText;
    @NonNull public final ErrorFixedTextInputLayout phoneNumberInputLayout;
    @NonNull public final AppCompatTextView policyDescriptionTextView;
    @NonNull public final MaterialButton proceedButton;
    /**
     * The ContainerBinding wrapper, not the progress view itself.
     */
    @NonNull public final ContainerBinding progress;
    @NonNull public final TextInputEditText repeatPasswordEditText;
    @NonNull public final ErrorFixedTextInputLayout repeatPasswordTextInputLayout;
    /**
     * Spelled taxvat here, while the profile edit binding names its counterpart taxVatInputLayout;
     * code that moves between the two must use each class's own name.
     */
    @NonNull public final ErrorFixedTextInputLayout taxvatTextInputLayout;
    @NonNull public final AppToolbar toolbar;

    /**
     * Stores each argument in the field of the same name without checks; the parameter order
     * follows the field list.
     */
    public ScreenRegistrationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout accountTypeDropDown,
            @NonNull AppCompatTextView accountTypeText,
            @NonNull RecyclerView accountTypesList,
            @NonNull PartCommunicationTypeBinding communicationTypeLayout,
            @NonNull ErrorFixedTextInputLayout companyTextInputLayout,
            @NonNull TextInputEditText emailEditText,
            @NonNull ErrorFixedTextInputLayout emailTextInputLayout,
            @NonNull ErrorFixedTextInputLayout lastNameTextInputLayout,
            @NonNull ErrorFixedTextInputLayout nameTextInputLayout,
            @NonNull AppCompatImageView passwordComplexityImageView1,
            @NonNull AppCompatImageView passwordComplexityImageView2,
            @NonNull AppCompatImageView passwordComplexityImageView3,
            @NonNull AppCompatTextView passwordComplexityTextView,
            @NonNull TextInputEditText passwordEditText,
            @NonNull AppCompatTextView passwordErrorTextView,
            @NonNull ErrorFixedTextInputLayout passwordTextInputLayout,
            @NonNull AppCompatImageView passwordVisibilitySwitch,
            @NonNull ImageButton phoneNumberChoosePrefixView,
            @NonNull TextInputEditText phoneNumberEditText,
            @NonNull ErrorFixedTextInputLayout phoneNumberInputLayout,
            @NonNull AppCompatTextView policyDescriptionTextView,
            @NonNull MaterialButton proceedButton,
            @NonNull ContainerBinding progress,
            @NonNull TextInputEditText repeatPasswordEditText,
            @NonNull ErrorFixedTextInputLayout repeatPasswordTextInputLayout,
            @NonNull ErrorFixedTextInputLayout taxvatTextInputLayout,
            @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.accountTypeDropDown = accountTypeDropDown;
        this.accountTypeText = accountTypeText;
        this.accountTypesList = accountTypesList;
        this.communicationTypeLayout = communicationTypeLayout;
        this.companyTextInputLayout = companyTextInputLayout;
        this.emailEditText = emailEditText;
        this.emailTextInputLayout = emailTextInputLayout;
        this.lastNameTextInputLayout = lastNameTextInputLayout;
        this.nameTextInputLayout = nameTextInputLayout;
        this.passwordComplexityImageView1 = passwordComplexityImageView1;
        this.passwordComplexityImageView2 = passwordComplexityImageView2;
        this.passwordComplexityImageView3 = passwordComplexityImageView3;
        this.passwordComplexityTextView = passwordComplexityTextView;
        this.passwordEditText = passwordEditText;
        this.passwordErrorTextView = passwordErrorTextView;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.passwordVisibilitySwitch = passwordVisibilitySwitch;
        this.phoneNumberChoosePrefixView = phoneNumberChoosePrefixView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberInputLayout = phoneNumberInputLayout;
        this.policyDescriptionTextView = policyDescriptionTextView;
        this.proceedButton = proceedButton;
        this.progress = progress;
        this.repeatPasswordEditText = repeatPasswordEditText;
        this.repeatPasswordTextInputLayout = repeatPasswordTextInputLayout;
        this.taxvatTextInputLayout = taxvatTextInputLayout;
        this.toolbar = toolbar;
    }

    /**
     * Typed as ConstraintLayout, narrower than the View the interface asks for.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The communication options (e-mail, phone, SMS). */
    @NonNull
    public PartCommunicationTypeBinding getAppBar() {
        // Returns the same object as the communicationTypeLayout field, not a copy.
        return communicationTypeLayout;
    }

    /** The edit text of the first name field (the layout always holds one). */
    @NonNull
    public EditText getFirstNameInput() {
        // Reads the edit text from nameTextInputLayout at call time, so it reflects whatever edit
        // text that layout holds at that moment.
        return nameTextInputLayout.getEditText();
    }

    /** The privacy policy line above the proceed button. */
    @NonNull
    public AppCompatTextView getPasswordLabel() {
        // Returns the policyDescriptionTextView field itself.
        return policyDescriptionTextView;
    }

    /**
     * Returns the phoneNumberEditText field, typed as the app's TextInputEditText.
     */
    @NonNull
    public TextInputEditText getPhoneInput() {
        return phoneNumberEditText;
    }
}
