/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton14 implements ErrorEvent {

    public static final UnitSingleton14 INSTANCE = new UnitSingleton14();

}
