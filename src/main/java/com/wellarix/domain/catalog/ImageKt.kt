/*
 * Maps a GraphQL image, defaulting position to 0 and disabled to true.
 */
package com.wellarix.domain.catalog

fun com.wellarix.magentographql.entity.Image.toImage() = Image(
    position = position ?: 0,
    disabled = disabled ?: true,
    urlTopPath = url,
    resized = resized.firstOrNull()?.url
)
