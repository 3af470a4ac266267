/*
 * Holds one shared Ktor HttpClient that throws on non-2xx responses, decodes and encodes JSON
 * leniently, and logs all traffic to logcat. The Logging plugin hands each message to the log
 * method below, which writes it under the "Http Client" tag, in several pieces when it is long.
 * initLogger runs once, right after the client is built, when the object is first used.
 */
package com.wellarix.magentographql.core

import android.util.Log
import com.wellarix.magentographql.initLogger
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import com.wellarix.magentographql.core.HttpLogPriority as b_2
import io.github.aakira.napier.LogLevel as c_2
import com.wellarix.magentographql.core.HttpLogOutputs as d_2

object Http {
    val httpClient = HttpClient {
        // Any non-2xx status makes the request throw instead of returning the response.
        expectSuccess = true
        install(ContentNegotiation) {
            // Unknown keys are skipped, null or unknown enum input for fields with defaults takes
            // the default, and defaults are written when encoding.
            json(Json {
                ignoreUnknownKeys = true
                isLenient = true
                allowStructuredMapKeys = true
                coerceInputValues = true
                encodeDefaults = true
            })
        }
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    val priority = c_2.VERBOSE
                    val outputs = d_2.a
                    if (outputs.any()) {
                        // The body runs once for each element of d_2.a without reading it;
                        // return@forEach only ends the current pass.
                        outputs.forEach { _ ->
                            // Logcat cuts long entries, so long messages are split at line breaks or every 4000 chars
                            val length = message.length
                            if (length <= 4000) {
                                if (priority == c_2.ASSERT) {
                                    Log.wtf("Http Client", message)
                                } else {
                                    Log.println(b_2.a(priority), "Http Client", message)
                                }
                                return@forEach
                            }
                            // Example: a 9000-character line is printed as 0-4000, 4000-8000 and
                            // 8000-9000; start++ then skips the newline, or steps past the end.
                            var start = 0
                            while (start < length) {
                                var newline = message.indexOf('\n', start)
                                if (newline == -1) {
                                    newline = length
                                }
                                do {
                                    val end = minOf(newline, start + 4000)
                                    val part = message.substring(start, end)
                                    if (b_2.a(priority) == Log.ASSERT) {
                                        Log.wtf("Http Client", part)
                                    } else {
                                        Log.println(b_2.a(priority), "Http Client", part)
                                    }
                                    start = end
                                } while (start < newline)
                                start++
                            }
                        }
                    }
                }
            }
            level = LogLevel.ALL
        }
    }.also {
        initLogger()
    }
}
