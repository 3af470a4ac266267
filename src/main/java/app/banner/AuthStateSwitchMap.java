/*
 * Maps each AuthState ordinal to a switch case number, GUEST to 1 and CUSTOMER to 2; other states,
 * and constants absent at runtime, stay 0.
 */
package app.banner;

import com.wellarix.domain.customer.AuthState;

public abstract class AuthStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AuthState.values().length];
        try {
            mapping[AuthState.GUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AuthState.CUSTOMER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
