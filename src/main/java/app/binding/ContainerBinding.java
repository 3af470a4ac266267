/*
 * Wraps a single FrameLayout together with an integer layout variant, and returns the frame from
 * getRoot. One constructor takes the variant directly and the other sets it to 0.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    // Layout variant this binding was created for; every variant uses the frame as root.
    public final int variant;

    @NonNull public final FrameLayout frame;

    public ContainerBinding(
            @NonNull FrameLayout frame, int variant) {
        this.variant = variant;
        this.frame = frame;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Values other than 0 and 1, negatives included, go to the default branch; no variant
        // value is rejected.
        switch (variant) {
            case 0:
                return frame;
            case 1:
                return frame;
            default:
                return frame;
        }
    }

    public ContainerBinding(
            @NonNull FrameLayout frame,
            @NonNull AppCompatImageView image) {
        this.variant = 0;
        this.frame = frame;
    }

}
