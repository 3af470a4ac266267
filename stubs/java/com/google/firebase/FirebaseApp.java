// Stand-in for Firebase (not served here): the default Firebase app of the process.
package com.google.firebase;

import android.content.Context;
import androidx.annotation.NonNull;

/** The Firebase app: started once with the application context. */
public final class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Starts the default app; a second call from the same application returns the app already started. */
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    /** The default app; throws when it was not started. */
    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    @NonNull
    public String getName() {
        return DEFAULT_APP_NAME;
    }
}
