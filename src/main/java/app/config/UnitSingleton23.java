/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton23 implements ErrorEvent {

    public static final UnitSingleton23 INSTANCE = new UnitSingleton23();

}
