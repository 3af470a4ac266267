/*
 * Stateless error event; equality is identity, so compare with instance.
 */
package app.config;

import app.base.ErrorEvent;

public final class FavouriteMarker implements ErrorEvent {

    public static final FavouriteMarker instance = new FavouriteMarker();

}
