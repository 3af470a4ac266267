package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.config.ViewIds;

/**
 * Binding for a title/value pair. It keeps two text views under a ConstraintLayout root.
 */
public final class TitleValueBinding implements ViewBinding {
    // Layout variant this binding was created for; every variant uses the same root.
    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    public TitleValueBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull TextView valueText,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Binds the given root view to a new instance of {@link TitleValueBinding}.
     *
     * @param root The root view. Binding to this view requires that it contains child views
     *             with the expected IDs ({@link app.config.ViewIds}).
     * @return A new instance of {@link TitleValueBinding} with references to the child views.
     * @throws NullPointerException if any of the required child views cannot be found.
     */
    @NonNull
    public static TitleValueBinding bind(@NonNull View root) {
        // id is assigned only right before each break, so it is always set when the code after the
        // block reads it.
        int id;
        missingId:
        {
// 1) Required: address
            final var text_info_title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.address);
            // A null result counts as the view being absent. The view under ViewIds.address
            // becomes titleText, and the one under ViewIds.title becomes valueText.
            if (text_info_title == null) {
                id = ViewIds.address;
                break missingId;
            }

// 2) Required: title
            final var text_info_value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.title);
            if (text_info_value == null) {
                id = ViewIds.title;
                break missingId;
            }

// Reached only when both lookups gave non-null. root must be a ConstraintLayout or the cast throws
// ClassCastException. Bound instances always get variant 1.
return new TitleValueBinding(
                    (ConstraintLayout) root,
                    text_info_title,
                    text_info_value,
                    1);
        }

        // One or more mandatory child views are missing.
        final var missingViewName = root.getResources().getResourceName(id);
        // Only the first missing view is named, in "package:type/entry" form. The address view is
        // checked first, so it is reported when both are absent.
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
