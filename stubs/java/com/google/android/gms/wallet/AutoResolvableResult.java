// Stand-in for Google Pay (play-services-wallet, a billing service that can't run here): a result that can be put into an intent.
package com.google.android.gms.wallet;

import android.content.Intent;

/** A result that [AutoResolveHelper] hands back to the activity in an intent. */
public interface AutoResolvableResult {
    void putIntoIntent(Intent intent);
}
