// Stand-in for androidx.viewbinding (not served here): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/** A binding of a layout: gives the layout's root view. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
