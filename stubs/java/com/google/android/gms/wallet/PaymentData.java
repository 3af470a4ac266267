// Stand-in for Google Pay (play-services-wallet, a billing service that can't run here): the payment data returned.
package com.google.android.gms.wallet;

import android.content.Intent;

/** The payment data the payment sheet returned, in its JSON form. */
public final class PaymentData implements AutoResolvableResult {

    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    /** The payment data in [data], or null when there is none. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }

    @Override
    public void putIntoIntent(Intent intent) {
        intent.putExtra(EXTRA, json);
    }
}
