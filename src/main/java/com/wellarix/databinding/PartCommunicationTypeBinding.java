/*
 * Holds the three subscription checkboxes of the sign-up form together with their ConstraintLayout
 * root. Instances come from the public constructor, which takes every view ready-made, and getRoot
 * returns that root typed as a plain View.
 */
package com.wellarix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the communication options of the sign-up screen: the e-mail, phone and SMS
 * subscriptions.
 */
public final class PartCommunicationTypeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatCheckBox emailCheckBox;
    @NonNull public final AppCompatCheckBox phoneCheckBox;
    @NonNull public final AppCompatCheckBox smsCheckBox;

    /**
     * Stores the views as given, without checking them.
     */
    public PartCommunicationTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox emailCheckBox, @NonNull AppCompatCheckBox phoneCheckBox,
            @NonNull AppCompatCheckBox smsCheckBox) {
        this.rootView = rootView;
        this.emailCheckBox = emailCheckBox;
        this.phoneCheckBox = phoneCheckBox;
        this.smsCheckBox = smsCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
