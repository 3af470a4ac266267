/*
 * Holds the views of the password recovery layout so a screen can reach them without its own
 * lookups. inflate builds the view tree from the layout resource, attaches it to the parent only
 * on request, and passes the root to bind. bind finds each required child by id, wraps the
 * progress container in a ContainerBinding and builds the binding. If any child is missing, the
 * call ends with a NullPointerException that carries the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_recovery_password: the password recovery: the e-mail field and the continue button.
 */
public final class RecoveryPasswordBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton continueButton;
    @NonNull public final com.google.android.material.textfield.TextInputEditText emailEdit;
    /**
     * progress is held as a nested binding wrapped around the container view, not as the view
     * itself.
     */
    @NonNull public final ContainerBinding progress;
    @NonNull public final AppToolbar toolbar;

    public RecoveryPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton continueButton, @NonNull com.google.android.material.textfield.TextInputEditText emailEdit, @NonNull ContainerBinding progress, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.emailEdit = emailEdit;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static RecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, and bind needs that root; attaching is then done by hand. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.screen_recovery_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in parent when bind runs, so a failed lookup leaves it attached.
        return bind(root);
    }

    @NonNull
    public static RecoveryPasswordBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception message always names the id that
        // was just searched and not found.
        int id;
        id = R.id.continueButton;
        MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
        if (continueButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emailEdit;
        com.google.android.material.textfield.TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
        if (emailEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.progress;
        View progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws ClassCastException unless the view with the progress id is a FrameLayout
        // in the layout.
        ContainerBinding progress = new ContainerBinding((FrameLayout) progressView, 1);
        id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The layout's top element must be a ConstraintLayout or this cast throws
        // ClassCastException.
        return new RecoveryPasswordBinding((ConstraintLayout) rootView, continueButton, emailEdit, progress, toolbar);
    }
}
