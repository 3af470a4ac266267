/*
 * Stateless error event; reuse the shared instance, because equality is by identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class BasketMarker implements ErrorEvent {

    public static final BasketMarker instance = new BasketMarker();

}
