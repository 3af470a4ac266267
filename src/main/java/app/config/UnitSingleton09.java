/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton09 implements ErrorEvent {

    public static final UnitSingleton09 INSTANCE = new UnitSingleton09();

}
