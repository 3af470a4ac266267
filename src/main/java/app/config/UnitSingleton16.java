/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton16 implements ErrorEvent {

    public static final UnitSingleton16 INSTANCE = new UnitSingleton16();

}
