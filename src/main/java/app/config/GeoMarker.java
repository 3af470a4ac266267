/*
 * Stateless error event; equality falls back to identity against instance.
 */
package app.config;

import app.base.ErrorEvent;

public final class GeoMarker implements ErrorEvent {

    public static final GeoMarker instance = new GeoMarker();

}
