/*
 * Holds a ConstraintLayout root with a toolbar, a StepsBarView and a FrameLayout content area, all
 * passed to the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.StepsBarView;

public final class StepsToolbarBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * A FrameLayout, so children added here are drawn stacked on one another and placed by gravity
     * rather than by constraints.
     */
    @NonNull public final FrameLayout content;

    @NonNull public final StepsBarView stepsBar;

    @NonNull public final AppToolbar toolbar;

    public StepsToolbarBinding(
            @NonNull ConstraintLayout root,
@NonNull FrameLayout content,
@NonNull StepsBarView stepsBar,
@NonNull AppToolbar toolbar) {
        this.root = root;
        this.content = content;
        this.stepsBar = stepsBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

}
