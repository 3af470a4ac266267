/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton11 implements ErrorEvent {

    public static final UnitSingleton11 INSTANCE = new UnitSingleton11();

}
