/*
 * Holds the language screen's ScrollView root and the LinearLayout inside it. inflate builds
 * screen_select_language and passes its root to bind, which looks up that one child by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.R;

/**
 * Binding of screen_select_language: the list of country and language rows.
 */
public final class ScreenSelectLanguageBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final LinearLayout linearLayout;

    public ScreenSelectLanguageBinding(@NonNull ScrollView rootView, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() { return rootView; }

    @NonNull
    public static ScreenSelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the root itself, not parent, reaches bind. Attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSelectLanguageBinding bind(@NonNull View rootView) {
        // This is the only lookup, so a missing linearLayout id throws a NullPointerException
        // naming that resource.
        int id = R.id.linearLayout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ScrollView. Any other root type throws ClassCastException here, after
        // the child has been found.
        return new ScreenSelectLanguageBinding((ScrollView) rootView, linearLayout);
    }
}
