/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton17 implements ErrorEvent {

    public static final UnitSingleton17 INSTANCE = new UnitSingleton17();

}
