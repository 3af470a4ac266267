package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.config.LayoutResources;
import app.config.ViewIds;

/**
 * Binding for {@code layout_catalog_tab_primary.xml}.
 * <p>
 * Layout structure:
 * <pre>
 * LinearLayout (root)
 * +-- ImageView (icon)
 * +-- TextView (text)
 * </pre>
 */
public final class PrimaryTabBinding implements ViewBinding {
    // Layout variant this binding was created for; every variant uses the same root.
    public final int variant;
    @NonNull
    public final LinearLayout root;
    public final ImageView icon;
    @NonNull
    public final TextView text;
    public PrimaryTabBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull TextView text,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Inflates and returns a new instance of this binding.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of {@link PrimaryTabBinding}.
     * @throws NullPointerException if any of the required child views cannot be found.
     */
    @NonNull
    public static PrimaryTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the view is not attached and layout_ attributes on the
        // layout's root element are not applied.
        final var rootView = inflater.inflate(LayoutResources.layout_catalog_tab_primary, null, false);
        // id is assigned only right before each break, so it is always set when the failure path
        // reads it.
        int id;
        missingId:
        {
            // 1) Required: icon
            final var image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ViewIds.icon);
            // icon is checked before text, so when both are missing only icon is named in the
            // exception.
            if (image == null) {
                id = ViewIds.icon;
                break missingId;
            }

            // 2) Required: text
            final var text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ViewIds.text);
            if (text == null) {
                id = ViewIds.text;
                break missingId;
            }

            // rootView must be a LinearLayout or the cast throws ClassCastException. Inflated
            // instances always get variant 1.
            return new PrimaryTabBinding(
                    (LinearLayout) rootView,
                    image,
                    text,
                    1);
        }

        // One or more mandatory child views are missing.
        final var missingViewName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingViewName);
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
