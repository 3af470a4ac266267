package com.wellarix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;

import app.binding.ContainerBinding;

/**
 * Binding of screen_guest_create_address: the guest's e-mail, the shared address form (looked up by
 * the address form screen itself), the proceed button and the progress overlay. Built by
 * app.guest.address.GuestAddressInflater.
 */
public final class ScreenGuestCreateAddressBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ErrorFixedTextInputLayout emailTextInputLayout;
    @NonNull public final MaterialButton proceedButton;
    @NonNull public final ContainerBinding progress;

    public ScreenGuestCreateAddressBinding(@NonNull FrameLayout root,
            @NonNull ErrorFixedTextInputLayout emailTextInputLayout,
            @NonNull MaterialButton proceedButton,
            @NonNull ContainerBinding progress) {
        this.root = root;
        this.emailTextInputLayout = emailTextInputLayout;
        this.proceedButton = proceedButton;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
