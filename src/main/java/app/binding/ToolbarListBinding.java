/*
 * Holds a LinearLayout root with a toolbar and a RecyclerView; the constructor stores the three
 * references and getRoot returns the LinearLayout, leaving adapter and layout manager setup to
 * callers.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.ui.base.widget.AppToolbar;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootLayout;
    public final RecyclerView list;
    public final AppToolbar toolbar;

    public ToolbarListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView list,
        @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
