package com.wellarix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of part_address_common, the address form shared by the guest and customer address
 * screens. Its fields are looked up by app.address.AddressFormFragment itself.
 */
public final class AddressCommonBinding implements ViewBinding {
    @NonNull public final LinearLayout root;

    private AddressCommonBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddressCommonBinding bind(@NonNull View view) {
        return new AddressCommonBinding((LinearLayout) view);
    }
}
