package app.config;

import app.base.ErrorEvent;

/**
 * Stateless ErrorEvent; equality is by identity, so reuse the shared instance.
 */
public final class DefaultNavigationEvent implements ErrorEvent {

    public static final DefaultNavigationEvent instance = new DefaultNavigationEvent();

}
