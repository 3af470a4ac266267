/*
 * Stateless error event exposing one shared instance compared by identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class FilterMarker implements ErrorEvent {

    public static final FilterMarker instance = new FilterMarker();

}
