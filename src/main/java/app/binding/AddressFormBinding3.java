package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellarix.ui.base.widget.AppToolbar;

/**
 * Binding of screen_add_or_edit_address: the shared address form (looked up by the address form
 * screen itself), the two default-address boxes, save and delete, the progress overlay and the
 * toolbar. Built by app.address2.AddressScreenInflater.
 */
public final class AddressFormBinding3 implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final MaterialButton deleteButton;
    @NonNull public final CheckBox primaryBillingCheckBox;
    @NonNull public final CheckBox primaryShippingCheckBox;
    @NonNull public final MaterialButton proceedButton;
    @NonNull public final ContainerBinding frame;
    @NonNull public final AppToolbar appBar;

    public AddressFormBinding3(@NonNull FrameLayout root, @NonNull MaterialButton deleteButton,
            @NonNull CheckBox primaryBillingCheckBox, @NonNull CheckBox primaryShippingCheckBox,
            @NonNull MaterialButton proceedButton, @NonNull ContainerBinding frame,
            @NonNull AppToolbar appBar) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.primaryBillingCheckBox = primaryBillingCheckBox;
        this.primaryShippingCheckBox = primaryShippingCheckBox;
        this.proceedButton = proceedButton;
        this.frame = frame;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
