// Stand-in for the Play Install Referrer library (its Play Store service can't run here): the client.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Client of the store's referrer service. There is no store here, so a connection always ends
 * with SERVICE_UNAVAILABLE (on the main thread) and no referrer can be read.
 */
public abstract class InstallReferrerClient {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    /** Response codes of the connection. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;

        private InstallReferrerResponse() {
        }
    }

    /** Builds the client. */
    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new NoStoreClient();
        }
    }

    private static final class NoStoreClient extends InstallReferrerClient {
        private boolean closed;

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!closed) {
                    listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
                }
            });
        }

        @Override
        public void endConnection() {
            closed = true;
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
    }
}
