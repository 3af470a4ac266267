/*
 * Holds the views of a list screen: a toolbar, a RecyclerView and a button, plus four nested
 * objects for header, summary, info and banner sections. The constructor stores each reference and
 * getRoot returns rootLayout; summary's own getRoot casts to ConstraintLayout or TableLayout
 * depending on its view type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootLayout;
    public final OrderSummaryBinding2 header;
    public final OrderSummaryBinding summary;
    public final RecyclerView list;
    public final LayoutSwitchBinding info;
    public final ContainerBinding banner;
    public final MaterialButton button;
    public final AppToolbar toolbar;

    /**
     * header and summary have different types, OrderSummaryBinding2 and OrderSummaryBinding, so
     * the compiler rejects swapping them, unlike same-typed view arguments.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull OrderSummaryBinding2 header, @NonNull OrderSummaryBinding summary,
        @NonNull RecyclerView list, @NonNull LayoutSwitchBinding info,
        @NonNull ContainerBinding banner, @NonNull MaterialButton button,
        @NonNull AppToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.summary = summary;
        this.list = list;
        this.info = info;
        this.banner = banner;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
