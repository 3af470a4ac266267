package com.wellarix.domain.customer.interactors;

import java.util.concurrent.Callable;

public final class LogoutCallable implements Callable {
    public final LogoutInteractor interactor;

    public LogoutCallable(final LogoutInteractor interactor) {
        super();
        this.interactor = interactor;
    }

    /**
     * Each call gives a fresh logout, which runs when it is subscribed, never at construction.
     */
    public final Object call() {
        return this.interactor.execute();
    }
}
