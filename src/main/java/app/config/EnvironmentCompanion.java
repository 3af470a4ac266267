package app.config;

/**
 * Companion of Environment: gives the user agent that every request names.
 */
public final class EnvironmentCompanion {

    public final String getUSER_AGENT() {
        return Environment.access$getUSER_AGENT$cp();
    }
}
