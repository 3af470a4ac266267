/*
 * Holds direct references to the views of a form with name, email and phone fields, plus a submit
 * button, a toolbar and a nested banner object. Each field group has an input, its layout and an
 * icon. The constructor stores every reference as given, and getRoot returns the root
 * ConstraintLayout. Callers then reach child views through these fields instead of repeated
 * lookups. Nothing here inflates or finds views, so the caller must supply all of them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;
import com.wellarix.ui.base.widget.TextInputEditText;

public final class AddressFormBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextInputEditText nameInput;
    public final ErrorFixedTextInputLayout nameLayout;
    public final AppCompatImageView nameIcon;
    public final TextInputEditText emailInput;
    public final ErrorFixedTextInputLayout emailLayout;
    public final AppCompatImageView emailIcon;
    /**
     * Held as a ContainerBinding object rather than a View; its own views are reached through that
     * object.
     */
    public final ContainerBinding banner;
    public final TextInputEditText phoneInput;
    public final ErrorFixedTextInputLayout phoneLayout;
    public final AppCompatImageView phoneIcon;
    public final MaterialButton submit;
    public final AppToolbar toolbar;

    public AddressFormBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull TextInputEditText nameInput, @NonNull ErrorFixedTextInputLayout nameLayout,
        @NonNull AppCompatImageView nameIcon, @NonNull TextInputEditText emailInput,
        @NonNull ErrorFixedTextInputLayout emailLayout, @NonNull AppCompatImageView emailIcon,
        @NonNull ContainerBinding banner, @NonNull TextInputEditText phoneInput,
        @NonNull ErrorFixedTextInputLayout phoneLayout, @NonNull AppCompatImageView phoneIcon,
        @NonNull MaterialButton submit, @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.nameIcon = nameIcon;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.emailIcon = emailIcon;
        this.banner = banner;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.phoneIcon = phoneIcon;
        this.submit = submit;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same ConstraintLayout passed as rootLayout, the view to attach to an activity or
     * fragment.
     */
    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
