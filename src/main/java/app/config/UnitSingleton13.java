/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton13 implements ErrorEvent {

    public static final UnitSingleton13 INSTANCE = new UnitSingleton13();

}
