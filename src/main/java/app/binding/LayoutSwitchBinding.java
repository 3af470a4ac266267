/*
 * Shares one binding class among several layouts whose roots are all ConstraintLayouts, keeping a
 * view type number beside the layout. Every constructor stores the layout and the view type.
 * getRoot returns the stored layout for every view type, so the number has no effect on the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutSwitchBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps.
    public final int viewType;
    public final ConstraintLayout layout;

    public LayoutSwitchBinding(ConstraintLayout layout, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
    }

    @Override
    public @NonNull View getRoot() {
        // All seven branches return the same field, so no cast happens and no view type can fail
        // here.
        switch (viewType) {
            case 0: return layout;
            case 1: return layout;
            case 2: return layout;
            case 3: return layout;
            case 4: return layout;
            case 5: return layout;
            default: return layout;
        }
    }

    public LayoutSwitchBinding(ConstraintLayout layout, View view, View view2, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
    }

    public LayoutSwitchBinding(ConstraintLayout layout, Object obj, View view, View view2, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
    }
}
