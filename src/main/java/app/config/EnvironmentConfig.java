/*
 * Fixes PROD as the active environment, whose key is base_url.
 */
package app.config;

public abstract class EnvironmentConfig {
    public static final Environment currentEnvironment = Environment.PROD;
}
