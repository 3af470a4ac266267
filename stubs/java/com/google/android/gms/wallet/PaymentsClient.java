// Stand-in for Google Pay (play-services-wallet, a billing service that can't run here): the client, which answers not ready and unpaid.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Google Pay client. No payment can be made here: isReadyToPay answers false and loadPaymentData
 * fails, unless a test sets {@link #testReadyToPay} / {@link #testPaymentDataJson} itself.
 */
public final class PaymentsClient {

    /** Set only by a test: the readiness answer. */
    public static volatile boolean testReadyToPay = false;

    /** Set only by a test: the payment data JSON that loadPaymentData returns (null: it fails). */
    public static volatile String testPaymentDataJson = null;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        if (request == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "request is null")));
        }
        return Tasks.forResult(testReadyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = testPaymentDataJson;
        if (request == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "request is null")));
        }
        if (json == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                    "Google Pay is not available on this device")));
        }
        return Tasks.forResult(PaymentData.fromJson(json));
    }
}
