/*
 * Binds the checkout screen's views. inflate builds the layout and can attach it to the given
 * parent. It then looks up the toolbar, clear button, step bar, child container and progress view
 * in that order, and stops at the first one that is missing. The progress view is not exposed
 * directly; it is wrapped in a ContainerBinding. The root is cast to ConstraintLayout only after
 * every lookup has succeeded. All fields are final and set once in the private constructor, so
 * instances come from inflate.
 */
package com.wellarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.StepsBarView;

import app.binding.ContainerBinding;
import app.config.LayoutResources;
import app.config.ViewIds;

/**
 * Binding of screen_checkout: the basket tab's toolbar (with the clear-basket button), the step
 * bar, the container of the checkout steps' child router and the loading overlay.
 */
public final class CheckoutControllerBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppToolbar toolbar;
    @NonNull public final MaterialButton clearButton;
    @NonNull public final StepsBarView stepBar;
    @NonNull public final FrameLayout controllerContainer;
    /**
     * Wraps the progress FrameLayout found inside this layout, not a separately inflated view.
     */
    @NonNull public final ContainerBinding loadingProxy;

    private CheckoutControllerBinding(@NonNull ConstraintLayout root, @NonNull AppToolbar toolbar,
            @NonNull MaterialButton clearButton, @NonNull StepsBarView stepBar,
            @NonNull FrameLayout controllerContainer, @NonNull ContainerBinding loadingProxy) {
        this.root = root;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
        this.stepBar = stepBar;
        this.controllerContainer = controllerContainer;
        this.loadingProxy = loadingProxy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckoutControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and attaching happens below, so a true
        // attachToParent needs a non-null parent or addView fails.
        View view = inflater.inflate(LayoutResources.screen_checkout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is updated before each lookup, so the exception after the chain names the first view
        // not found; e.g. with the toolbar and clear button present but no step bar, the message
        // carries the resource name of ViewIds.stepBar.
        int id = ViewIds.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = ViewIds.clearButton;
            MaterialButton clearButton = ViewBindings.findChildViewById(view, id);
            if (clearButton != null) {
                id = ViewIds.stepBar;
                StepsBarView stepBar = ViewBindings.findChildViewById(view, id);
                if (stepBar != null) {
                    id = ViewIds.container;
                    FrameLayout container = ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = ViewIds.progress;
                        FrameLayout progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            // This cast is reached only after all five lookups succeed, so a
                            // missing view is reported before a root of the wrong class.
                            return new CheckoutControllerBinding((ConstraintLayout) view, toolbar, clearButton,
                                    stepBar, container, new ContainerBinding(progress, 1));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
