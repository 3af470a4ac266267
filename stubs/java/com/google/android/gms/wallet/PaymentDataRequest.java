// Stand-in for Google Pay (play-services-wallet, a billing service that can't run here): a payment request.
package com.google.android.gms.wallet;

import org.json.JSONException;
import org.json.JSONObject;

/** A request for payment data; made from its JSON form. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    /** Parses the request; throws IllegalArgumentException when the JSON is not an object. */
    public static PaymentDataRequest fromJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("paymentDataRequestJson is not a valid JSON object", e);
        }
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
