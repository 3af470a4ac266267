/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton22 implements ErrorEvent {

    public static final UnitSingleton22 INSTANCE = new UnitSingleton22();

}
