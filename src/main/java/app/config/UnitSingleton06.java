/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton06 implements ErrorEvent {

    public static final UnitSingleton06 INSTANCE = new UnitSingleton06();

}
