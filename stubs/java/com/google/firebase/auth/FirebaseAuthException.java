// Stand-in for Firebase Authentication (a service that can't run here): a failed auth call.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

/** A failed authentication call, with its error code. */
public class FirebaseAuthException extends RuntimeException {
    private final String errorCode;

    public FirebaseAuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
