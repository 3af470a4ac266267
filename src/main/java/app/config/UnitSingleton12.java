/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton12 implements ErrorEvent {

    public static final UnitSingleton12 INSTANCE = new UnitSingleton12();

}
