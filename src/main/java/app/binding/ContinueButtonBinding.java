/*
 * Holds the views of the loyalty terms screen: the terms text, the accept box, the continue
 * button, a loading progress bar and the toolbar. TcScreenInflater looks the views up and passes
 * them in, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Binding of screen_opt_in_tc: the loyalty terms text, the accept box and the continue button.
 * Inflated by app.defaultscreen.TcScreenInflater.
 */
public final class ContinueButtonBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatCheckBox acceptCheckBox;
    @NonNull public final MaterialButton continueButton;
    /**
     * ContentLoadingProgressBar applies delays in show() and hide(), so a short load may never
     * make it appear on screen.
     */
    @NonNull public final ContentLoadingProgressBar progress;
    /** The terms text (tcContent). */
    @NonNull public final TextView explanation;
    /** The toolbar in the app bar. */
    @NonNull public final AppToolbar appBar;

    /**
     * Nothing is checked here; the caller must pass non-null views taken from one inflated
     * screen_opt_in_tc, in this parameter order.
     */
    public ContinueButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox acceptCheckBox,
            @NonNull MaterialButton continueButton, @NonNull ContentLoadingProgressBar progress,
            @NonNull TextView explanation, @NonNull AppToolbar appBar) {
        this.rootView = rootView;
        this.acceptCheckBox = acceptCheckBox;
        this.continueButton = continueButton;
        this.progress = progress;
        this.explanation = explanation;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }
}
