/*
 * Holds a ConstraintLayout root with an icon and three text views, plus an integer variant
 * recorded at construction. getRoot switches on the variant, but every branch returns the same
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding implements ViewBinding {
    // Layout variant this binding was created for; every variant uses the same root.
    public final int variant;

    @NonNull public final ConstraintLayout root;

    public final ImageView icon;

    @NonNull public final AppCompatTextView titleText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView valueText;

    public ItemInfoBinding(
            @NonNull ConstraintLayout root,
@NonNull ImageView icon,
@NonNull AppCompatTextView titleText,
@NonNull TextView subtitleText,
@NonNull TextView valueText,
int variant) {
        // The variant is stored without a range check, so any int is accepted.
        this.variant = variant;
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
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
