/*
 * Stateless error event with a shared instance and identity-based equality.
 */
package app.config;

import app.base.ErrorEvent;

public final class GuestMarker implements ErrorEvent {

    public static final GuestMarker instance = new GuestMarker();

}
