/*
 * ErrorEvent bundling an enabled flag, a PaymentMethodType and a label in final fields, stored
 * exactly as passed with no null checks.
 */
package app.config;

import app.base.ErrorEvent;
import app.checkout2.PaymentMethodType;

public final class FlaggedLabel implements ErrorEvent {

    public final boolean enabled;

    public final PaymentMethodType payload;

    public final String label;

    public FlaggedLabel(boolean enabled, PaymentMethodType payload, String label) {
        this.enabled = enabled;
        this.payload = payload;
        this.label = label;
    }

}
