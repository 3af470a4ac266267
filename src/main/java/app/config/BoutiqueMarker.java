/*
 * Stateless error event; compare against the shared instance, since equality is by identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class BoutiqueMarker implements ErrorEvent {

    public static final BoutiqueMarker instance = new BoutiqueMarker();

}
