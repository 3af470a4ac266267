// Stand-in for Firebase Realtime Database (a service that can't run here): a failed read.
package com.google.firebase.database;

import androidx.annotation.NonNull;

/** Why a read failed. */
public final class DatabaseError {

    public static final int DISCONNECTED = -4;
    public static final int UNKNOWN_ERROR = -999;
    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    @NonNull
    public static DatabaseError fromCode(int code, String message, String details) {
        return new DatabaseError(code, message, details);
    }

    @NonNull
    public static DatabaseError fromException(Throwable e) {
        // The message here holds only the exception's string form, while the real client puts the
        // exception's stack trace in the message.
        return new DatabaseError(UNKNOWN_ERROR, "An unknown error occurred: " + e, null);
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDetails() {
        return details;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
