/*
 * Holds typed references to one screen's views, all supplied together through the constructor.
 * They are a ConstraintLayout root, a list, and text fields for first name, last name, email,
 * phone, password, confirmation and note, with their icons and labels. A submit button, a toolbar,
 * and nested bindings for the app bar and a progress container complete the set. No lookup happens
 * here: callers create the views and pass them in parameter order, and getRoot hands back the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;
import com.wellarix.ui.base.widget.TextInputEditText;

public final class AddressFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final LinearLayout container;
    /**
     * Also unannotated, so like container it may be null.
     */
    public final AppCompatTextView titleText;
    @NonNull public final RecyclerView list;

    /**
     * A nested binding whose views are reached through its own fields rather than through this
     * class.
     */
    @NonNull public final AppBarBinding appBar;

    @NonNull public final ErrorFixedTextInputLayout firstNameLayout;

    @NonNull public final TextInputEditText firstNameInput;

    @NonNull public final ErrorFixedTextInputLayout lastNameLayout;

    @NonNull public final ErrorFixedTextInputLayout emailLayout;

    @NonNull public final ErrorFixedTextInputLayout phoneLayout;

    @NonNull public final AppCompatImageView firstNameIcon;

    @NonNull public final AppCompatImageView lastNameIcon;

    @NonNull public final AppCompatImageView emailIcon;

    @NonNull public final AppCompatTextView emailLabel;

    @NonNull public final TextInputEditText emailInput;

    @NonNull public final AppCompatTextView phoneLabel;

    /**
     * Kept apart from phoneLayout although both have the ErrorFixedTextInputLayout type, so the
     * two must not be swapped where the constructor is called.
     */
    @NonNull public final ErrorFixedTextInputLayout phoneInputLayout;

    @NonNull public final AppCompatImageView phoneIcon;

    @NonNull public final ImageButton clearButton;

    @NonNull public final TextInputEditText phoneInput;

    @NonNull public final ErrorFixedTextInputLayout passwordLayout;

    @NonNull public final AppCompatTextView passwordLabel;

    @NonNull public final MaterialButton submitButton;

    /**
     * A nested ContainerBinding; its getRoot returns its FrameLayout, which is how callers reach
     * that view.
     */
    @NonNull public final ContainerBinding progress;

    @NonNull public final TextInputEditText passwordInput;

    @NonNull public final ErrorFixedTextInputLayout confirmLayout;

    @NonNull public final ErrorFixedTextInputLayout noteLayout;

    @NonNull public final AppToolbar toolbar;

    public AddressFormBinding2(
            @NonNull ConstraintLayout root,
            LinearLayout container,
            AppCompatTextView titleText,
            @NonNull RecyclerView list,
            @NonNull AppBarBinding appBar,
@NonNull ErrorFixedTextInputLayout firstNameLayout,
@NonNull TextInputEditText firstNameInput,
@NonNull ErrorFixedTextInputLayout lastNameLayout,
@NonNull ErrorFixedTextInputLayout emailLayout,
@NonNull ErrorFixedTextInputLayout phoneLayout,
@NonNull AppCompatImageView firstNameIcon,
@NonNull AppCompatImageView lastNameIcon,
@NonNull AppCompatImageView emailIcon,
@NonNull AppCompatTextView emailLabel,
@NonNull TextInputEditText emailInput,
@NonNull AppCompatTextView phoneLabel,
@NonNull ErrorFixedTextInputLayout phoneInputLayout,
@NonNull AppCompatImageView phoneIcon,
@NonNull ImageButton clearButton,
@NonNull TextInputEditText phoneInput,
@NonNull ErrorFixedTextInputLayout passwordLayout,
@NonNull AppCompatTextView passwordLabel,
@NonNull MaterialButton submitButton,
@NonNull ContainerBinding progress,
@NonNull TextInputEditText passwordInput,
@NonNull ErrorFixedTextInputLayout confirmLayout,
@NonNull ErrorFixedTextInputLayout noteLayout,
@NonNull AppToolbar toolbar) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.list = list;
        this.appBar = appBar;
        this.firstNameLayout = firstNameLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.firstNameIcon = firstNameIcon;
        this.lastNameIcon = lastNameIcon;
        this.emailIcon = emailIcon;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.phoneLabel = phoneLabel;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneIcon = phoneIcon;
        this.clearButton = clearButton;
        this.phoneInput = phoneInput;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.submitButton = submitButton;
        this.progress = progress;
        this.passwordInput = passwordInput;
        this.confirmLayout = confirmLayout;
        this.noteLayout = noteLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout root, the single view that stands for the whole binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
