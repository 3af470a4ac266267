package com.wellarix.magentographql.core

import android.util.Log
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

/**
 * The log outputs that the HTTP client writes to; initLogger fills it.
 */
object HttpLogOutputs {
    val a: MutableList<Antilog> = mutableListOf()
}

/**
 * Log levels as Android log priorities.
 */
object HttpLogPriority {
    fun a(level: LogLevel): Int = when (level) {
        LogLevel.VERBOSE -> Log.VERBOSE
        LogLevel.DEBUG -> Log.DEBUG
        LogLevel.INFO -> Log.INFO
        LogLevel.WARNING -> Log.WARN
        LogLevel.ERROR -> Log.ERROR
        LogLevel.ASSERT -> Log.ASSERT
    }
}
