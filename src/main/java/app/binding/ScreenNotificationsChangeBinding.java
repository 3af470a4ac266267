/*
 * Holds the notification settings views and finds them in the inflated layout. inflate builds
 * screen_notifications_change and passes its root to bind. bind finds each child by id, stops at
 * the first one missing, and gives all of them to the constructor. The progress child is wrapped
 * in a ContainerBinding, and the switches and labels come in pairs for SMS, phone and e-mail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.wellarix.ui.base.widget.AppToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_notifications_change: the customer's notification channels (SMS, phone, e-mail) with a switch each.
 */
public final class ScreenNotificationsChangeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final SwitchMaterial emailSwitch;
    @NonNull public final AppCompatTextView emailTextView;
    @NonNull public final SwitchMaterial phoneSwitch;
    @NonNull public final AppCompatTextView phoneTextView;
    /**
     * Wraps the progress child. bind builds it from that child cast to FrameLayout, so the
     * layout's progress view must be a FrameLayout.
     */
    @NonNull public final ContainerBinding progress;
    @NonNull public final SwitchMaterial smsSwitch;
    @NonNull public final AppCompatTextView smsTextView;
    @NonNull public final AppToolbar toolbar;

    public ScreenNotificationsChangeBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial emailSwitch, @NonNull AppCompatTextView emailTextView, @NonNull SwitchMaterial phoneSwitch, @NonNull AppCompatTextView phoneTextView, @NonNull ContainerBinding progress, @NonNull SwitchMaterial smsSwitch, @NonNull AppCompatTextView smsTextView, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.emailSwitch = emailSwitch;
        this.emailTextView = emailTextView;
        this.phoneSwitch = phoneSwitch;
        this.phoneTextView = phoneTextView;
        this.progress = progress;
        this.smsSwitch = smsSwitch;
        this.smsTextView = smsTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * Inflates without attaching so the call returns the new root rather than parent, then
     * attaches it with addView. For that reason attachToParent needs a non-null parent.
     */
    @NonNull
    public static ScreenNotificationsChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_notifications_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, email switch first and toolbar last. The first absent id ends
     * bind with a NullPointerException naming that id's resource, so later views are never looked
     * up.
     */
    @NonNull
    public static ScreenNotificationsChangeBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup, so the error message names the id just tried.
        int id;
        id = R.id.emailSwitch;
        SwitchMaterial emailSwitch = ViewBindings.findChildViewById(rootView, id);
        if (emailSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emailTextView;
        AppCompatTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
        if (emailTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneSwitch;
        SwitchMaterial phoneSwitch = ViewBindings.findChildViewById(rootView, id);
        if (phoneSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneTextView;
        AppCompatTextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
        if (phoneTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progress;
        View progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The progress child is found as a plain View and then cast, so a view of another type at
        // that id fails here with ClassCastException.
        ContainerBinding progress = new ContainerBinding((FrameLayout) progressView, 1);
        id = R.id.smsSwitch;
        SwitchMaterial smsSwitch = ViewBindings.findChildViewById(rootView, id);
        if (smsSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.smsTextView;
        AppCompatTextView smsTextView = ViewBindings.findChildViewById(rootView, id);
        if (smsTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after every child is found, so a root that is not a
        // ConstraintLayout fails with ClassCastException even when all ids exist.
        return new ScreenNotificationsChangeBinding((ConstraintLayout) rootView, emailSwitch, emailTextView, phoneSwitch, phoneTextView, progress, smsSwitch, smsTextView, toolbar);
    }
}
