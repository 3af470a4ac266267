/*
 * Inflates the log-in screen and binds its twelve child views: close, info text, the e-mail and
 * password fields, error text, the remember box, the question button, the four action buttons and
 * the loading overlay. inflate adds the view to parent itself when asked, then bind looks up each
 * view in turn and throws on the first one the layout lacks. The overlay is wrapped in its own
 * ContainerBinding, so loadingOverlay is a nested binding, not a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_login: the log-in sheet and screen: e-mail, password, remember me, log in, register, forgot password, guest checkout.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageButton close;
    @NonNull public final TextView clubInfoTextView;
    @NonNull public final com.google.android.material.textfield.TextInputEditText emailEdit;
    @NonNull public final com.google.android.material.textfield.TextInputEditText passwordEdit;
    @NonNull public final TextView incorrectLoginTextView;
    @NonNull public final CheckBox rememberCheckBox;
    @NonNull public final ImageButton questionButton;
    @NonNull public final MaterialButton loginButton;
    @NonNull public final MaterialButton forgotPasswordButton;
    @NonNull public final MaterialButton registerButton;
    @NonNull public final MaterialButton guestCheckoutButton;
    @NonNull public final ContainerBinding loadingOverlay;

    /**
     * Only stores references; bind is the path that confirms each view exists before calling this
     * constructor.
     */
    public LoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull TextView clubInfoTextView, @NonNull com.google.android.material.textfield.TextInputEditText emailEdit, @NonNull com.google.android.material.textfield.TextInputEditText passwordEdit, @NonNull TextView incorrectLoginTextView, @NonNull CheckBox rememberCheckBox, @NonNull ImageButton questionButton, @NonNull MaterialButton loginButton, @NonNull MaterialButton forgotPasswordButton, @NonNull MaterialButton registerButton, @NonNull MaterialButton guestCheckoutButton, @NonNull ContainerBinding loadingOverlay) {
        this.rootView = rootView;
        this.close = close;
        this.clubInfoTextView = clubInfoTextView;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.incorrectLoginTextView = incorrectLoginTextView;
        this.rememberCheckBox = rememberCheckBox;
        this.questionButton = questionButton;
        this.loginButton = loginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.registerButton = registerButton;
        this.guestCheckoutButton = guestCheckoutButton;
        this.loadingOverlay = loadingOverlay;
    }

    /**
     * Declared as LinearLayout, so callers need no cast to reach the root's own type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand when attachToParent is true, so parent must be
        // non-null in that case; either way bind receives the inflated root itself.
        View root = inflater.inflate(R.layout.screen_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only in the throw that follows, so the
        // message always names the view just searched for.
        int id;
        id = R.id.close;
        // The generic result is cast to the declared type, so a view with this id but a different
        // class fails with ClassCastException instead of the NullPointerException below.
        ImageButton close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.clubInfoTextView;
        TextView clubInfoTextView = ViewBindings.findChildViewById(rootView, id);
        if (clubInfoTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emailEdit;
        com.google.android.material.textfield.TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
        if (emailEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.passwordEdit;
        com.google.android.material.textfield.TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
        if (passwordEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The error text is required like every other view, so a layout without it cannot produce
        // a binding at all.
        id = R.id.incorrectLoginTextView;
        TextView incorrectLoginTextView = ViewBindings.findChildViewById(rootView, id);
        if (incorrectLoginTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rememberCheckBox;
        CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (rememberCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.questionButton;
        ImageButton questionButton = ViewBindings.findChildViewById(rootView, id);
        if (questionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.loginButton;
        MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.forgotPasswordButton;
        MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
        if (forgotPasswordButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // For example, if the layout had every view except registerButton, the first nine lookups
        // succeed, the exception names registerButton, and guestCheckoutButton and the overlay are
        // never searched.
        id = R.id.registerButton;
        MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
        if (registerButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.guestCheckoutButton;
        MaterialButton guestCheckoutButton = ViewBindings.findChildViewById(rootView, id);
        if (guestCheckoutButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The overlay is found as a plain View first because it becomes a nested binding rather
        // than a field of its own view type.
        id = R.id.loadingOverlay;
        View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
        if (loadingOverlayView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The found view is cast to FrameLayout for ContainerBinding, so the overlay's top view
        // must be a FrameLayout or this line throws ClassCastException.
        ContainerBinding loadingOverlay = new ContainerBinding((FrameLayout) loadingOverlayView, 1);
        // Reached only when all twelve lookups succeeded; rootView itself is cast to LinearLayout,
        // the type that getRoot returns.
        return new LoginBinding((LinearLayout) rootView, close, clubInfoTextView, emailEdit, passwordEdit, incorrectLoginTextView, rememberCheckBox, questionButton, loginButton, forgotPasswordButton, registerButton, guestCheckoutButton, loadingOverlay);
    }
}
