package com.wellarix.graphql.common.fragment

import app.response.api.ResponseReader

/**
 * Reads from the reader it receives, without opening a nested object.
 */
object ThumbnailReader : Function1<ResponseReader, WishlistFragment.Thumbnail> {
    override fun invoke(reader: ResponseReader): WishlistFragment.Thumbnail = WishlistFragment.Thumbnail.invoke(reader)

}
