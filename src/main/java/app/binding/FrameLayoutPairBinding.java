/*
 * Holds two FrameLayouts and returns leftFrame from getRoot, so rightFrame is never treated as the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameLayoutPairBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    public FrameLayoutPairBinding(@NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @Override
    public @NonNull View getRoot() {
        return leftFrame;
    }
}
