/*
 * Pairs a ConstraintLayout with one TextView and a view type number; getRoot returns the layout
 * for any view type, so within this class the number has no effect and only records which layout
 * the binding came from.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps.
    public final int viewType;
    public final ConstraintLayout layout;
    public final TextView label;

    public SingleTextBinding(ConstraintLayout layout, TextView label, int viewType) {
        this.viewType = viewType;
        this.layout = layout;
        this.label = label;
    }

    @Override
    public @NonNull View getRoot() {
        switch (viewType) {
            case 0: return layout;
            default: return layout;
        }
    }
}
