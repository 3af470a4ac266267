/*
 * Holds the change-password views and finds them in the inflated layout. inflate builds
 * screen_password_change and hands its root to bind. bind looks up the current, new and repeat
 * password groups, the progress container, the save button and the toolbar by id, in that order,
 * and throws a NullPointerException at the first absent id. Each password group is three views: an
 * edit text, its ErrorFixedTextInputLayout and an AppCompatImageView. The constructor only stores
 * what bind found, and nothing here reads or writes the text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_password_change: the three password fields with their show/hide switches and
 * the save button.
 */
public final class ScreenPasswordChangeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * The edit text type is written out in full rather than imported, and all three edit text
     * fields use it.
     */
    @NonNull public final com.wellarix.ui.base.widget.TextInputEditText currentPasswordEditText;
    /**
     * The layout around the current password field, found by its own id separately from its edit
     * text.
     */
    @NonNull public final ErrorFixedTextInputLayout currentPasswordTextInputLayout;
    @NonNull public final AppCompatImageView currentPasswordVisibilitySwitch;
    @NonNull public final com.wellarix.ui.base.widget.TextInputEditText newPasswordEditText;
    @NonNull public final ErrorFixedTextInputLayout newPasswordTextInputLayout;
    @NonNull public final AppCompatImageView newPasswordVisibilitySwitch;
    /**
     * Built by bind from the progress FrameLayout rather than found directly as a binding type.
     */
    @NonNull public final ContainerBinding progress;
    @NonNull public final com.wellarix.ui.base.widget.TextInputEditText repeatPasswordEditText;
    @NonNull public final ErrorFixedTextInputLayout repeatPasswordTextInputLayout;
    @NonNull public final AppCompatImageView repeatPasswordVisibilitySwitch;
    @NonNull public final MaterialButton saveButton;
    @NonNull public final AppToolbar toolbar;

    /**
     * Several arguments share a type; the three password groups use identical types. A caller
     * passing views by hand can swap, say, the current and new password views, and it still
     * compiles.
     */
    public ScreenPasswordChangeBinding(@NonNull ConstraintLayout rootView, @NonNull com.wellarix.ui.base.widget.TextInputEditText currentPasswordEditText, @NonNull ErrorFixedTextInputLayout currentPasswordTextInputLayout, @NonNull AppCompatImageView currentPasswordVisibilitySwitch, @NonNull com.wellarix.ui.base.widget.TextInputEditText newPasswordEditText, @NonNull ErrorFixedTextInputLayout newPasswordTextInputLayout, @NonNull AppCompatImageView newPasswordVisibilitySwitch, @NonNull ContainerBinding progress, @NonNull com.wellarix.ui.base.widget.TextInputEditText repeatPasswordEditText, @NonNull ErrorFixedTextInputLayout repeatPasswordTextInputLayout, @NonNull AppCompatImageView repeatPasswordVisibilitySwitch, @NonNull MaterialButton saveButton, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.currentPasswordEditText = currentPasswordEditText;
        this.currentPasswordTextInputLayout = currentPasswordTextInputLayout;
        this.currentPasswordVisibilitySwitch = currentPasswordVisibilitySwitch;
        this.newPasswordEditText = newPasswordEditText;
        this.newPasswordTextInputLayout = newPasswordTextInputLayout;
        this.newPasswordVisibilitySwitch = newPasswordVisibilitySwitch;
        this.progress = progress;
        this.repeatPasswordEditText = repeatPasswordEditText;
        this.repeatPasswordTextInputLayout = repeatPasswordTextInputLayout;
        this.repeatPasswordVisibilitySwitch = repeatPasswordVisibilitySwitch;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the ViewBinding return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * parent is passed only for layout params, with attachToParent false, so the call returns the
     * new root. Attaching happens afterwards through addView, which needs a non-null parent.
     */
    @NonNull
    public static ScreenPasswordChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_password_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is checked before the next one runs. For a layout missing both
     * newPasswordEditText and saveButton, the exception names newPasswordEditText.
     */
    @NonNull
    public static ScreenPasswordChangeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, which ties each error message to the view just
        // tried.
        int id;
        // findChildViewById searches the root's children and their subtrees, not the root itself,
        // so these ids must sit below the root. The current password group comes first: edit text,
        // then layout, then image view.
        id = R.id.currentPasswordEditText;
        com.wellarix.ui.base.widget.TextInputEditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
        if (currentPasswordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.currentPasswordTextInputLayout;
        ErrorFixedTextInputLayout currentPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (currentPasswordTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.currentPasswordVisibilitySwitch;
        AppCompatImageView currentPasswordVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
        if (currentPasswordVisibilitySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The new password group repeats the same three lookups.
        id = R.id.newPasswordEditText;
        com.wellarix.ui.base.widget.TextInputEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.newPasswordTextInputLayout;
        ErrorFixedTextInputLayout newPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.newPasswordVisibilitySwitch;
        AppCompatImageView newPasswordVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordVisibilitySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // progress is fetched as a plain View because it is wrapped rather than stored directly.
        id = R.id.progress;
        View progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs a FrameLayout at that id. Any other view type throws ClassCastException
        // here, after the earlier lookups have succeeded.
        ContainerBinding progress = new ContainerBinding((FrameLayout) progressView, 1);
        // The repeat password group repeats the same three lookups.
        id = R.id.repeatPasswordEditText;
        com.wellarix.ui.base.widget.TextInputEditText repeatPasswordEditText = ViewBindings.findChildViewById(rootView, id);
        if (repeatPasswordEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.repeatPasswordTextInputLayout;
        ErrorFixedTextInputLayout repeatPasswordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (repeatPasswordTextInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.repeatPasswordVisibilitySwitch;
        AppCompatImageView repeatPasswordVisibilitySwitch = ViewBindings.findChildViewById(rootView, id);
        if (repeatPasswordVisibilitySwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.saveButton;
        MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // toolbar is the last lookup, so reaching the constructor means every id above was found.
        id = R.id.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast comes last, so a root that is not a ConstraintLayout fails only once all
        // children have been found.
        return new ScreenPasswordChangeBinding((ConstraintLayout) rootView, currentPasswordEditText, currentPasswordTextInputLayout, currentPasswordVisibilitySwitch, newPasswordEditText, newPasswordTextInputLayout, newPasswordVisibilitySwitch, progress, repeatPasswordEditText, repeatPasswordTextInputLayout, repeatPasswordVisibilitySwitch, saveButton, toolbar);
    }
}
