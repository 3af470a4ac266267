// Stand-in for the Adjust SDK v4 (a tracking service that can't run here): its configuration.
package com.adjust.sdk;

import android.content.Context;

/** The app token and environment that Adjust is started with. */
public class AdjustConfig {

    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    /** True when the token has the 12 characters of an Adjust app token and the environment is known. */
    public boolean isValid() {
        return appToken != null && appToken.length() == 12 && context != null
                && (ENVIRONMENT_SANDBOX.equals(environment) || ENVIRONMENT_PRODUCTION.equals(environment));
    }
}
