/*
 * Inflates the more screen and binds its six child views: the version text, the row container, the
 * log-in block with its two buttons, and the log-out text. bind looks them all up in a loop over
 * an id array and only then casts each one by position, so the array order and the constructor
 * order must match.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import app.config.R;

/**
 * Binding of screen_more: the log-in block, the account rows (added in code), log-out and the
 * app version.
 */
public final class MoreBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView versionView;
    @NonNull public final LinearLayout accountFragmentRows;
    @NonNull public final LinearLayout loginBlock;
    @NonNull public final MaterialButton loginButton;
    @NonNull public final AppCompatTextView logoutTextView;
    @NonNull public final MaterialButton signInButton;

    public MoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView versionView, @NonNull LinearLayout accountFragmentRows,
            @NonNull LinearLayout loginBlock, @NonNull MaterialButton loginButton, @NonNull AppCompatTextView logoutTextView,
            @NonNull MaterialButton signInButton) {
        this.rootView = rootView;
        this.versionView = versionView;
        this.accountFragmentRows = accountFragmentRows;
        this.loginBlock = loginBlock;
        this.loginButton = loginButton;
        this.logoutTextView = logoutTextView;
        this.signInButton = signInButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreBinding bind(@NonNull View rootView) {
        // Index order is the contract: views[0] becomes versionView and views[1] becomes
        // accountFragmentRows, so inserting an id shifts every later cast. The layout ids and
        // field names differ here: androidVersion feeds versionView, and containerLinearLayout
        // feeds accountFragmentRows.
        int[] ids = { R.id.androidVersion, R.id.containerLinearLayout, R.id.loginBlock, R.id.loginButton, R.id.logoutTextView, R.id.signInButton };
        View[] views = new View[ids.length];
        // The loop stops at the first absent view; for example, without loginBlock it throws at i
        // = 2 and names that id, and loginButton and the views after it are never searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Casts happen only after all lookups, so a view of the wrong class raises
        // ClassCastException here rather than the loop's NullPointerException.
        return new MoreBinding((ConstraintLayout) rootView, (TextView) views[0], (LinearLayout) views[1], (LinearLayout) views[2],
                (MaterialButton) views[3], (AppCompatTextView) views[4], (MaterialButton) views[5]);
    }
}
