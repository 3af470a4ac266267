/*
 * Pairs two ConstraintLayouts and reports the first one, topLayout, as the root; bottomLayout is
 * reachable only through its field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;

    public DualLayoutBinding(@NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout) {
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return topLayout;
    }
}
