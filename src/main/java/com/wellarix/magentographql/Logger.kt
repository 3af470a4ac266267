package com.wellarix.magentographql

import com.wellarix.magentographql.core.HttpLogOutputs
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

/**
 * Starts the log output of the HTTP client, once.
 */
fun initLogger() {
    if (HttpLogOutputs.a.isEmpty()) {
        val antilog = DebugAntilog()
        Napier.base(antilog)
        HttpLogOutputs.a.add(antilog)
    }
}
