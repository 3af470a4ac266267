/*
 * Stateless ErrorEvent offered as one shared instance.
 */
package app.config;

import app.base.ErrorEvent;

public final class LaunchEvent implements ErrorEvent {

    /**
     * Reuse this, since events without equals compare by identity.
     */
    public static final LaunchEvent INSTANCE = new LaunchEvent();

}
