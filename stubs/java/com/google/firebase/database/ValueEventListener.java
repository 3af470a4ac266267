// Stand-in for Firebase Realtime Database (a service that can't run here): value listener.
package com.google.firebase.database;

import androidx.annotation.NonNull;

/** Receives the data at a location, and an error when reading it fails. */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
