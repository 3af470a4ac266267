/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton21 implements ErrorEvent {

    public static final UnitSingleton21 INSTANCE = new UnitSingleton21();

}
