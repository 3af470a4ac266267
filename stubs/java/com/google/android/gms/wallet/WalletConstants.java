// Stand-in for Google Pay (play-services-wallet, a billing service that can't run here): its constants.
package com.google.android.gms.wallet;

/** Environments and error codes. */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_SANDBOX = 0;
    public static final int ENVIRONMENT_TEST = 3;
    public static final int ERROR_CODE_UNSUPPORTED_API_VERSION = 412;
    public static final int ERROR_CODE_BUYER_ACCOUNT_ERROR = 409;
    public static final int ERROR_CODE_INTERNAL_ERROR = 413;

    private WalletConstants() {
    }
}
