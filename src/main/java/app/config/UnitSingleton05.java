/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton05 implements ErrorEvent {

    public static final UnitSingleton05 INSTANCE = new UnitSingleton05();

}
