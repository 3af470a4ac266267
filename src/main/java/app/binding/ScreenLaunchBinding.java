/*
 * Holds the launch screen's LinearLayout root and its ProgressBar, both passed in by the caller.
 * There is no inflate or bind here, so a caller builds it from views it already has, and getRoot
 * returns the layout.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of screen_launch: a progress bar centred on the launch screen.
 */
public final class ScreenLaunchBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    public ScreenLaunchBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
