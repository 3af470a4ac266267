/*
 * Groups a button, a title and a subtitle under a RelativeLayout root; the constructor stores the
 * four references as given and getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonRowBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout rootLayout;
    public final Button button;
    public final TextView title;
    public final TextView subtitle;

    public ButtonRowBinding(@NonNull RelativeLayout rootLayout, @NonNull Button button,
        @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }
}
