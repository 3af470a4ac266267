package com.wellarix.magentographql.core

/**
 * The store countries; some of them ask for other fields or filters.
 */
enum class Country {
    Sa,
    Za,
    Ae,
    Kw,
    Ma
}
