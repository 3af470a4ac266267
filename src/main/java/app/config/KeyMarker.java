/*
 * Stateless error event with one shared instance and identity equality.
 */
package app.config;

import app.base.ErrorEvent;

public final class KeyMarker implements ErrorEvent {

    public static final KeyMarker instance = new KeyMarker();

}
