/*
 * Stateless error event; only the shared instance compares equal to itself.
 */
package app.config;

import app.base.ErrorEvent;

public final class DeliveryMarker implements ErrorEvent {

    public static final DeliveryMarker instance = new DeliveryMarker();

}
