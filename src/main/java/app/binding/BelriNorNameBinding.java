/*
 * Inflates the name step of easy order creation and binds its name field, error text and next
 * button, and stops with an error when any of them is absent. Lookups go in order (field, error
 * text, button) and stop at the first gap, and that view's resource name goes into the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.config.LayoutResources;
import app.config.R;
import app.config.ViewIds;

/**
 * Binding for {@code screen_belrinor_name.xml}, the name step of the easy order creation.
 * <pre>
 * LinearLayout (root)
 * +-- EditText (nameInput)
 * +-- TextView (errorText)
 * +-- Button (nextButton)
 * </pre>
 */
public final class BelriNorNameBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final EditText nameInput;
    @NonNull public final TextView errorText;
    @NonNull public final Button nextButton;

    /**
     * Public, so a caller that already holds the views can build the binding without inflating.
     */
    public BelriNorNameBinding(
            @NonNull LinearLayout root,
            @NonNull EditText nameInput,
            @NonNull TextView errorText,
            @NonNull Button nextButton) {
        this.root = root;
        this.nameInput = nameInput;
        this.errorText = errorText;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

    @NonNull
    public static BelriNorNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, then added by hand only when attachToParent is true,
        // so parent must be non-null in that case.
        View root = inflater.inflate(LayoutResources.screen_belrinor_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is updated before each lookup, so the message below names the view that failed; for
        // example, if errorText is absent, id equals ViewIds.errorText and nextButton is never
        // looked up.
        int id = R.id.nameInput;
        EditText nameInput = ViewBindings.findChildViewById(root, id);
        if (nameInput != null) {
            id = ViewIds.errorText;
            TextView errorText = ViewBindings.findChildViewById(root, id);
            if (errorText != null) {
                id = R.id.nextButton;
                Button nextButton = ViewBindings.findChildViewById(root, id);
                if (nextButton != null) {
                    return new BelriNorNameBinding((LinearLayout) root, nameInput, errorText, nextButton);
                }
            }
        }
        // getResourceName turns the int id into its readable package:type/name form for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
