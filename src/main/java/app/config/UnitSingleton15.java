/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton15 implements ErrorEvent {

    public static final UnitSingleton15 INSTANCE = new UnitSingleton15();

}
