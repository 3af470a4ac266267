// Stand-in for Firebase Authentication (a service that can't run here): the result of a sign-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/** The result of a sign-in. */
public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
