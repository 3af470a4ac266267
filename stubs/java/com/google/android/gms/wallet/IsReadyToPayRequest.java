// Stand-in for Google Pay (play-services-wallet, a billing service that can't run here): a readiness request.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks whether the user can pay with the given methods; made from its JSON form. */
public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    /** Parses the request; throws IllegalArgumentException when the JSON is not an object. */
    public static IsReadyToPayRequest fromJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("isReadyToPayRequestJson is not a valid JSON object", e);
        }
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
