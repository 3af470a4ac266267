// Stand-in for androidx.viewbinding (not served here): the lookup that generated bindings use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Helpers for generated bindings. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Returns the first view with the id {@code id} found in the subtrees of the direct children
     * of {@code rootView} (rootView itself is not matched), or null when rootView is not a
     * ViewGroup or no such view exists.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
