/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton20 implements ErrorEvent {

    public static final UnitSingleton20 INSTANCE = new UnitSingleton20();

}
