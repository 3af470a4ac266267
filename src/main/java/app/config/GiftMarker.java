/*
 * Stateless error event; the shared instance is the one to compare against.
 */
package app.config;

import app.base.ErrorEvent;

public final class GiftMarker implements ErrorEvent {

    public static final GiftMarker instance = new GiftMarker();

}
