/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton18 implements ErrorEvent {

    public static final UnitSingleton18 INSTANCE = new UnitSingleton18();

}
