package app.checkout

import com.bumptech.glide.RequestBuilder

/**
 * Request options of the order rows' images: f() scales the image inside its view, b() shows it
 * without a cross-fade.
 */
internal fun <T> RequestBuilder<T>.f(): RequestBuilder<T> = centerInside()

internal fun <T> RequestBuilder<T>.b(): RequestBuilder<T> = dontAnimate()
