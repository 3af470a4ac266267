/*
 * Wraps a gateway object and a fixed selector as a Callable, so the work waits until a caller
 * invokes call. Selectors 0 and 1 cast target to CredentialSuggestionGateway to fetch or delete
 * credentials. Any other value casts it to BoutiquesGateway. A target of the wrong type fails with
 * ClassCastException at call time, not at construction.
 */
package com.wellarix.data.gateway;

import java.util.concurrent.Callable;

/**
 * Calls one of several gateway sources, chosen by {@code selector}.
 */
public final class GatewayCallable implements Callable {
    public final int selector;
    public final Object target;

    public GatewayCallable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.selector) {
            case 0:
                return CredentialSuggestionGateway.fetchCredentials((CredentialSuggestionGateway) this.target);
            case 1:
                return CredentialSuggestionGateway.performDelete((CredentialSuggestionGateway) this.target);
            default:
                return BoutiquesGateway.cachedBoutiquesSource((BoutiquesGateway) this.target);
        }
    }
}
