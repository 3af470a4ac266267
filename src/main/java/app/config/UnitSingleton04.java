/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton04 implements ErrorEvent {

    public static final UnitSingleton04 INSTANCE = new UnitSingleton04();

}
