/*
 * Two-valued enum whose constants each hold one string key. A device user-agent string and an
 * entry list are built once, at class initialisation.
 */
package app.config;

import android.os.Build;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Environment {

    DEV("stage_base_url"),
    PROD("base_url");

    public static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final EnvironmentCompanion Companion = new EnvironmentCompanion();
    /**
     * Built from Build.VERSION.RELEASE, MANUFACTURER and MODEL. Release 13, manufacturer M and
     * model X give "Android 13, Device M X, " followed by the fixed app tag, and the value never
     * refreshes afterwards.
     */
    public static final String USER_AGENT = "Android " + Build.VERSION.RELEASE +
            ", Device " + Build.MANUFACTURER +
            ' ' + Build.MODEL +
            ", CoffeeApp(Android/2.43.1)";

    public final String baseUrlKey;

    Environment(String baseUrlKey) {
        this.baseUrlKey = baseUrlKey;
    }

    public static final String access$getUSER_AGENT$cp() {
        return USER_AGENT;
    }

    public final String getBaseUrlKey() {
        return baseUrlKey;
    }

    /**
     * Returns the list built once at initialisation, so repeated calls share one object instead of
     * cloning values() each time.
     */
    public static EnumEntries<Environment> getEntries() {
        return $ENTRIES;
    }
}
