/*
 * Wraps one of several layouts behind a single binding type, using a view type number to decide
 * which stored view getRoot returns and what class it is cast to. The two static factories inflate
 * a layout and look up its one required child. They build the binding with type 0 for the
 * dialog_bottom_sheet layout or type 3 for the item_header layout. A missing child throws
 * NullPointerException naming the resource. Two constructors take the view type and one fixes it
 * at 5, and the order of their parameters decides which slot each view lands in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout;
import com.wellarix.ui.base.widget.SquareImageView;
import com.wellarix.ui.base.widget.TextInputEditText;

import app.config.LayoutResources;
import app.config.ViewIds;

public final class BottomSheetBinding implements androidx.viewbinding.ViewBinding {

    // Selects which layout this binding wraps and so the type of its root.
    public final int viewType;
    /**
     * Holds the root for view types whose getRoot casts container, such as the ScrollView for type
     * 0 or the TextView for type 9.
     */
    public final View container;
    /**
     * Holds the root for types 2, 3, 6 and 10, where getRoot casts content; for other types it
     * holds another view of the layout.
     */
    public final View content;

    public BottomSheetBinding(View container, View content, int viewType) {
        this.viewType = viewType;
        this.container = container;
        this.content = content;
    }

    /**
     * Each case casts to the root class expected for that layout, so a stored view of another
     * class throws ClassCastException here; any number outside 0 to 12 takes the default
     * FrameLayout cast on container.
     */
    @Override
    public @NonNull View getRoot() {
        switch (viewType) {
            case 0: return (ScrollView) container;
            case 1: return (FrameLayout) container;
            case 2: return (LinearLayout) content;
            case 3: return (LinearLayout) content;
            case 4: return (SquareImageView) container;
            case 5: return (ConstraintLayout) container;
            case 6: return (LinearLayout) content;
            case 7: return (FrameLayout) container;
            case 8: return (FrameLayout) container;
            case 9: return (TextView) container;
            case 10: return (LinearLayout) content;
            case 11: return (ConstraintLayout) container;
            case 12: return (ConstraintLayout) container;
            default: return (FrameLayout) container;
        }
    }

    public static @NonNull BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the XML root's layout parameters are not resolved against a
        // parent and nothing is attached.
        View rootView = inflater.inflate(LayoutResources.dialog_bottom_sheet, null, false);
        int id = ViewIds.linear_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // findChildViewById returns null when no child has the ID, and the message then carries
        // the name from getResourceName in the form package:type/entry.
        if (linearLayout == null) {
            String message = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(message));
        }
        // A ScrollView is not a LinearLayout, so the View-first constructor is chosen: the
        // ScrollView becomes container and the LinearLayout content, and type 0 makes getRoot
        // return the ScrollView.
        return new BottomSheetBinding((ScrollView) rootView, linearLayout, 0);
    }

    public static @NonNull BottomSheetBinding inflateInGroup(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters; the caller must add
        // the view itself, as a RecyclerView adapter does.
        View rootView = inflater.inflate(LayoutResources.item_header, parent, false);
        int id = ViewIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String message = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(message));
        }
        // Because the first argument is a LinearLayout, Java picks the more specific
        // LinearLayout-first overload, which puts the inflated root in content and the TextView in
        // container; type 3 then returns content as the root.
        return new BottomSheetBinding((LinearLayout) rootView, textView, 3);
    }

    public BottomSheetBinding(LinearLayout content, View container, int viewType) {
        this.viewType = viewType;
        this.content = content;
        this.container = container;
    }

    /**
     * Fixes the view type at 5, so getRoot casts container to ConstraintLayout; the
     * ErrorFixedTextInputLayout becomes content.
     */
    public BottomSheetBinding(ConstraintLayout container, TextInputEditText editText, ErrorFixedTextInputLayout content) {
        this.viewType = 5;
        this.container = container;
        this.content = content;
    }
}
