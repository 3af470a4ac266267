// Stand-in for Firebase Authentication (a service that can't run here): an ID token.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

/** An ID token of a user. */
public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
