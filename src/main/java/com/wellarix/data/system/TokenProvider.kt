/*
 * Exposes one token storage relay, registered as a Koin singleton.
 */
package com.wellarix.data.system

import com.wellarix.data.StorageRelay

class TokenProvider {

    val tokenRelay = StorageRelay("", "")
}
