/*
 * Two static Composable fields, each built once at class initialization by passing an int, false
 * and a CartFragment2 body to d_2.f.
 */
package app.lambda;

import app.internal.Composable;

public abstract class ComposableSingletons {
    public static final Composable lambda1 = com.bumptech.glide.d_2.f(-985543095, false, CartFragment2.lambda1Body);
    public static final Composable lambda2 = com.bumptech.glide.d_2.f(-985548681, false, CartFragment2.lambda2Body);
}
