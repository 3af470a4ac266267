/*
 * Exposes Config.DEFAULT through a static field read at class initialization.
 */
package app.lambda;

import app.config.Config;

public abstract class DefaultsHolder {
    public static final Config defaultConfig = Config.DEFAULT;
}
