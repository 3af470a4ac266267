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
     * Returns the direct child of {@code rootView} that has the id {@code id}, or null when
     * rootView is not a ViewGroup or no direct child has that id.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return (T) child;
            }
        }
        return null;
    }
}
