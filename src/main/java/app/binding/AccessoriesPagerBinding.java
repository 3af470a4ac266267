package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.wellarix.ui.base.widget.AppViewPager;

import app.config.LayoutResources;
import app.config.ViewIds;

/**
 * Binding for {@code screen_accessories_pager.xml}.
 * <p>
 * Layout structure:
 * <pre>
 * LinearLayout (root)
 * +-- AppViewPager (pager)
 * +-- TabLayout (tabLayout)
 * </pre>
 */
public final class AccessoriesPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppViewPager pager;

    @NonNull
    public final TabLayout tabLayout;

    public AccessoriesPagerBinding(
            @NonNull LinearLayout root,
            @NonNull AppViewPager pager,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    /**
     * Inflates the layout and binds views.
     *
     * @param inflater LayoutInflater to use
     * @return new binding instance
     * @throws NullPointerException if any of the required child views cannot be found.
     */
    @NonNull
    public static AccessoriesPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup container,
                                                  boolean attachToParent) {
        // Inflated unattached so the view is added at most once, by the next line. container still
        // supplies layout params when it is non-null.
        final var root = inflater.inflate(LayoutResources.screen_accessories_pager, container, false);
        // With attachToParent true, container must be non-null. addView runs before the lookups,
        // so a failed lookup leaves the view already attached.
        if (attachToParent) container.addView(root);
        int id;
        missingId:
        {
// 1) Required: pager
            final var pager = (AppViewPager) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.pager);
            // pager is checked before tabLayout. Only the first missing one is named in the
            // exception.
            if (pager == null) {
                id = ViewIds.pager;
                break missingId;
            }

            // 2) Required: tab_layout
            final var tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, ViewIds.tabLayout);
            if (tabLayout == null) {
                id = ViewIds.tabLayout;
                break missingId;
            }

            // root must be a LinearLayout or the cast throws ClassCastException.
            return new AccessoriesPagerBinding(
                    (LinearLayout) root,
                    pager,
                    tabLayout);
        }

        // One or more mandatory child views are missing.
        final var missingViewName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingViewName);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
