/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton01 implements ErrorEvent {

    public static final UnitSingleton01 INSTANCE = new UnitSingleton01();

}
