/*
 * Stateless error event; a freshly constructed copy never equals the shared instance.
 */
package app.config;

import app.base.ErrorEvent;

public final class CheckoutMarker implements ErrorEvent {

    public static final CheckoutMarker instance = new CheckoutMarker();

}
