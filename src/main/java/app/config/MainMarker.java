/*
 * Stateless error event; compare with the shared instance by identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class MainMarker implements ErrorEvent {

    public static final MainMarker instance = new MainMarker();

}
