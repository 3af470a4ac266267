/*
 * Stateless ErrorEvent exposing one shared instance through the INSTANCE field.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton07 implements ErrorEvent {

    public static final UnitSingleton07 INSTANCE = new UnitSingleton07();

}
