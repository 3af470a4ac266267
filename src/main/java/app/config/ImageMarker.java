/*
 * Stateless error event; compare with instance, since equality is identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class ImageMarker implements ErrorEvent {

    public static final ImageMarker instance = new ImageMarker();

}
