/*
 * Single shared ObjectPool, built with the argument 4 when this class initializes.
 */
package app.lambda;

public final class PoolHolder {
    public static final ObjectPool emptyPool = new ObjectPool(4);
}
