package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config.R;

/**
 * Binding for {@code screen_belrinor_payment.xml}, the payment step of the easy order creation.
 */
public final class BelriNorPaymentBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView orderName;
    @NonNull public final TextView frequencyDetail;
    @NonNull public final TextView nextShipmentDetail;
    @NonNull public final TextView capsulesDetail;
    @NonNull public final Button nextButton;

    public BelriNorPaymentBinding(@NonNull LinearLayout root, @NonNull TextView orderName, @NonNull TextView frequencyDetail,
            @NonNull TextView nextShipmentDetail, @NonNull TextView capsulesDetail, @NonNull Button nextButton) {
        this.root = root;
        this.orderName = orderName;
        this.frequencyDetail = frequencyDetail;
        this.nextShipmentDetail = nextShipmentDetail;
        this.capsulesDetail = capsulesDetail;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

    @NonNull
    public static BelriNorPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_belrinor_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BelriNorPaymentBinding((LinearLayout) root, required(root, R.id.orderName), required(root, R.id.frequencyDetail),
                required(root, R.id.nextShipmentDetail), required(root, R.id.capsulesDetail), required(root, R.id.nextButton));
    }

    @NonNull
    private static <T extends View> T required(@NonNull View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
