// Stand-in for Firebase Realtime Database (a service that can't run here): its runtime exception.
package com.google.firebase.database;

/** Thrown for a misuse of the database or a value that can't be converted. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
