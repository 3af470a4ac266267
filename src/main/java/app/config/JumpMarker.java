/*
 * Stateless error event; only the shared instance equals itself here.
 */
package app.config;

import app.base.ErrorEvent;

public final class JumpMarker implements ErrorEvent {

    public static final JumpMarker instance = new JumpMarker();

}
