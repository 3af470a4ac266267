/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton03 implements ErrorEvent {

    public static final UnitSingleton03 INSTANCE = new UnitSingleton03();

}
