/*
 * Holds the views of a row whose root is a PaymentMethodView: a nested RecyclerView, a title, a
 * CheckBox, a RadioButton, an image and a ConstraintLayout content area. All of them arrive
 * through the constructor, and getRoot returns the PaymentMethodView typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import checkout.payment.PaymentMethodView;

public final class ListItemBinding implements ViewBinding {
    /**
     * Kept with its own type so that callers can use PaymentMethodView members without a cast,
     * while getRoot exposes it only as a View.
     */
    @NonNull
    public final PaymentMethodView root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RadioButton radioButton;

    /**
     * Stores the seven views unchanged; no lookup or null check happens here.
     */
    public ListItemBinding(
            @NonNull PaymentMethodView root,
            @NonNull RecyclerView list,
            @NonNull TextView titleText,
            @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView image,
            @NonNull RadioButton radioButton) {
        this.root = root;
        this.list = list;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.image = image;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
