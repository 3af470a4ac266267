/*
 * Stateless error event; new copies never equal the shared instance.
 */
package app.config;

import app.base.ErrorEvent;

public final class HomeMarker implements ErrorEvent {

    public static final HomeMarker instance = new HomeMarker();

}
