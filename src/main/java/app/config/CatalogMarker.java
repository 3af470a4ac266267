/*
 * Stateless error event with one shared instance; equals is inherited identity comparison.
 */
package app.config;

import app.base.ErrorEvent;

public final class CatalogMarker implements ErrorEvent {

    public static final CatalogMarker instance = new CatalogMarker();

}
