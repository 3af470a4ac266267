package com.wellarix.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of screen_order: the container of the order tab's child router. Built by
 * app.callback.OrderScreenInflater.
 */
public final class ScreenOrderBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final FrameLayout container;

    public ScreenOrderBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
