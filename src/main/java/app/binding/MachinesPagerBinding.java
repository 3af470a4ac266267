/*
 * Holds the machines pager screen's views (the pager and its tab strip under a LinearLayout root)
 * as MachinesPagerInflater builds them; it does no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.wellarix.ui.base.widget.AppViewPager;

/**
 * Binding for {@code screen_machines_pager.xml}, built by MachinesPagerInflater.
 * <p>
 * Layout structure:
 * <pre>
 * LinearLayout (root)
 * +-- AppViewPager (pager)
 * +-- TabLayout (tabLayout)
 * </pre>
 */
public final class MachinesPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppViewPager pager;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * References are stored as passed; nothing here links tabLayout to pager, so the caller must
     * connect them.
     */
    public MachinesPagerBinding(
            @NonNull LinearLayout root,
            @NonNull AppViewPager pager,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
