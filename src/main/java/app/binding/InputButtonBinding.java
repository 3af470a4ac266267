/*
 * Holds a FrameLayout root with a text input layout, a button and a nested progress binding, all
 * passed to the constructor; getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;

public final class InputButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ErrorFixedTextInputLayout inputLayout;

    @NonNull
    public final MaterialButton button;

    /**
     * A ContainerBinding; calling its getRoot yields its FrameLayout, which is how callers reach
     * that view.
     */
    @NonNull
    public final ContainerBinding progress;
    public InputButtonBinding(
            @NonNull FrameLayout root,
            @NonNull ErrorFixedTextInputLayout inputLayout,
            @NonNull MaterialButton button,
            @NonNull ContainerBinding progress) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.button = button;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
