/*
 * Holds a ConstraintLayout root with a title TextView and a RadioGroup, all supplied to the
 * constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final TextView titleText;
    @NonNull
    public final RadioGroup radioGroup;

    public RadioGroupBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull RadioGroup radioGroup) {
        this.root = root;
        this.titleText = titleText;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
