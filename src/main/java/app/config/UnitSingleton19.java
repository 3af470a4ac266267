/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton19 implements ErrorEvent {

    public static final UnitSingleton19 INSTANCE = new UnitSingleton19();

}
