/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton10 implements ErrorEvent {

    public static final UnitSingleton10 INSTANCE = new UnitSingleton10();

}
