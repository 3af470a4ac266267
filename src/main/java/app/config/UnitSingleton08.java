/*
 * Stateless ErrorEvent whose shared instance is created when the class initializes.
 */
package app.config;

import app.base.ErrorEvent;

public final class UnitSingleton08 implements ErrorEvent {

    public static final UnitSingleton08 INSTANCE = new UnitSingleton08();

}
