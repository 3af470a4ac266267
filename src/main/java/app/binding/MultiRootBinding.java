/*
 * Lets layouts with different root classes share one binding type. The root is kept as a plain
 * ViewGroup, and getRoot casts it according to the view type given at construction. Alongside the
 * root the class keeps one child view and an untyped extra object, which callers must cast back
 * themselves.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MultiRootBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps and so the type of its root.
    public final int viewType;
    /**
     * Must be of the class getRoot expects for viewType, for example a RelativeLayout for 0 or a
     * LinearLayoutCompat for 13, or getRoot throws ClassCastException.
     */
    public final ViewGroup root;
    public final View view;
    public final Object extra;

    public MultiRootBinding(ViewGroup root, View view, Object extra, int viewType) {
        this.viewType = viewType;
        this.root = root;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public @NonNull View getRoot() {
        // Types above 14 or below 0 take the default branch and cast to ConstraintLayout.
        switch (viewType) {
            case 0: return (RelativeLayout) root;
            case 1: return (FrameLayout) root;
            case 2: return (LinearLayout) root;
            case 3: return (ConstraintLayout) root;
            case 4: return (ConstraintLayout) root;
            case 5: return (LinearLayout) root;
            case 6: return (LinearLayout) root;
            case 7: return (LinearLayout) root;
            case 8: return (ConstraintLayout) root;
            case 9: return (ConstraintLayout) root;
            case 10: return (ConstraintLayout) root;
            case 11: return (LinearLayout) root;
            case 12: return (LinearLayout) root;
            case 13: return (LinearLayoutCompat) root;
            case 14: return (ConstraintLayout) root;
            default: return (ConstraintLayout) root;
        }
    }
}
