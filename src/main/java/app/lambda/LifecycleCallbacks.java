/*
 * Three no-argument, no-result hooks; the interface itself imposes no call order.
 */
package app.lambda;

public interface LifecycleCallbacks {
    void reset();

    void start();

    void stop();
}
