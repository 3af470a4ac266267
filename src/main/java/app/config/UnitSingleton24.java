/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton24 implements ErrorEvent {

    public static final UnitSingleton24 INSTANCE = new UnitSingleton24();

}
