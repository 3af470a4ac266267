/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton02 implements ErrorEvent {

    public static final UnitSingleton02 INSTANCE = new UnitSingleton02();

}
