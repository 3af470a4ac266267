/*
 * Keeps the list, step bar and toolbar of the boutiques list screen, plus the root, exactly as
 * passed to the constructor; it does no lookup or check itself.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellarix.ui.base.widget.AppToolbar;
import com.wellarix.ui.base.widget.StepsBarView;

/**
 * Binding of screen_boutiques_list: the boutiques as a list, under a toolbar and the checkout step
 * bar. Inflated by app.boutiques.list.BoutiquesListBindingInflater.
 */
public final class ScreenBoutiquesListBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView boutiquesListView;
    @NonNull public final StepsBarView stepBar;
    @NonNull public final AppToolbar toolbar;

    /**
     * Each argument is stored unchecked into the field of the same name. getRoot later returns the
     * LinearLayout as passed.
     */
    public ScreenBoutiquesListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView boutiquesListView,
            @NonNull StepsBarView stepBar, @NonNull AppToolbar toolbar) {
        this.rootView = rootView;
        this.boutiquesListView = boutiquesListView;
        this.stepBar = stepBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }
}
