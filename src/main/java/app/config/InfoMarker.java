/*
 * Stateless error event exposing one shared instance, compared by identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class InfoMarker implements ErrorEvent {

    public static final InfoMarker instance = new InfoMarker();

}
