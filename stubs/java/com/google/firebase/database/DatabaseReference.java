// Stand-in for Firebase Realtime Database (a service that can't run here): a location in the tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Arrays;

/** A location in the database. */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    /** The location at [pathString] (slash-separated) below this one. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(database, append(path, pathString));
    }

    /** The last part of the path, or null for the root. */
    @Nullable
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.length == 0 ? null : new DatabaseReference(database, Arrays.copyOf(path, path.length - 1));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(database, new String[0]);
    }

    @NonNull
    public FirebaseDatabase getDatabase() {
        return database;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && Arrays.equals(path, ((DatabaseReference) other).path);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(path);
    }

    @NonNull
    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
