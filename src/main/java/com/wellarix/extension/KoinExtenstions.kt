package com.wellarix.extension

import koin.KoinApplication

/**
 * Resolves T from the scope registered under scopeID, with no qualifier or parameters.
 */
inline fun <reified T : Any> KoinApplication.getScoped(scopeID: String): T {
    val scope = getScope(scopeID)
    return scope.get(null, null, T::class)
}
