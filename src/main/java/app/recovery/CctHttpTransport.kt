/*
 * Posts a gzip-compressed JSON batch of log events to a URL and turns the outcome into a
 * CctResponse, and it also acts as an RxJava Function and Predicate that forwards each call to a
 * target chosen by kind. send reads the URL, the events and an optional API key from a
 * MultiHolder, and the read timeout and encoders from a CctConfig target. Failures while writing
 * the body become 500 or 400 responses, redirects return their Location, and a 200 body is read
 * for its length. apply and test cast target according to kind, so kind and target type must
 * match.
 */
package app.recovery

import android.util.Log
import app.account.AuthStateMapper
import app.account.CmsBlockValidator
import app.account.ContactEmailSelector
import app.account.ContactInfoMapper
import app.account.SettingsActionHandler
import app.accountinfo.CustomerInfoSelector
import app.accountinfo.ProfileActionMapper
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import encoding.EncoderConfig
import encoding.JsonEncoder
import codec.CodecException
import logging.TransportLogging
import signup.IsNotEmptyFunction
import signup.PasswordRuleFunction
import signup.RegisterCustomerAction
import signup.RegistrationHandler
import ui.main.InvertedFlagSelector
import ui.main.NavigationMessageMapper
import wrappers.MultiHolder
import cct.CctConfig
import cct.CctResponse
import cctlog.LengthReader
import cctlog.LogEvents

/**
 * target is cast to a different type on each path: CctConfig in send, and one of many handler
 * types in apply and test. A target whose type does not match the kind fails with
 * ClassCastException only when it is called.
 */
class CctHttpTransport(val target: Any, val kind: Int) : Function<Any?, Any?>, Predicate<Any?> {
    /**
     * IOException escapes only from opening the connection, reading the status code or reading the
     * body; errors while writing the request body are caught and turned into responses.
     */
    @Throws(IOException::class)
    fun send(multiHolder: MultiHolder): CctResponse {
        // The cast happens first, so a target that is not a CctConfig fails before any network
        // work.
        val config = target as CctConfig
        val isLoggable: Boolean = Log.isLoggable(TransportLogging.logTag("CctTransportBackend"), Log.INFO)
        // MultiHolder carries the URL in primary, the LogEvents batch in secondary and an optional
        // API key string in tertiary.
        val url = multiHolder.primary as URL
        if (isLoggable) {
            String.format("Making request to: %s", *arrayOf<Any>(url))
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from config.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = config.readTimeout
        httpURLConnection.doOutput = true
        // Redirects are not followed, so 301, 302 and 307 reach the status check below and are
        // returned with their Location for the caller to act on.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty(
            "User-Agent",
            "datatransport/3.3.0 android/"
        )
        // These headers match the GZIPOutputStream wrapping below, and Accept-Encoding lets the
        // server gzip its reply, which the read path handles.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is added only when tertiary is non-null.
        val str = multiHolder.tertiary as String?
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
        }
        try {
            // Streams are layered as connection output, then gzip, then a buffered character
            // writer; the use blocks close gzip first and then the connection stream, and closing
            // gzip writes its trailer.
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val crashReporter = config.crashReporter
                    val logEvents = multiHolder.secondary as LogEvents
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    // Encoder settings come from config.crashReporter.encoder, which must be an
                    // EncoderConfig.
                    val encoderConfig = crashReporter.encoder as EncoderConfig
                    val jsonEncoder = JsonEncoder(
                        writer,
                        encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders,
                        encoderConfig.fallbackEncoder,
                        encoderConfig.ignoreNullValues
                    )
                    jsonEncoder.encode(logEvents)
                    jsonEncoder.finish()
                    // Flushing the encoder's writer pushes buffered text down before the use
                    // blocks close the underlying streams.
                    jsonEncoder.jsonWriter.flush()
                }
            }
        } catch (e1: ConnectException) {
            TransportLogging.logTag("CctTransportBackend")
            return CctResponse(500, null, 0)
        } catch (e1: UnknownHostException) {
            TransportLogging.logTag("CctTransportBackend")
            return CctResponse(500, null, 0)
        } catch (e1: CodecException) {
            TransportLogging.logTag("CctTransportBackend")
            return CctResponse(400, null, 0)
        } catch (e1: IOException) {
            TransportLogging.logTag("CctTransportBackend")
            return CctResponse(400, null, 0)
        }
        // responseCode is read outside the try, so an IOException here propagates to the caller.
        val responseCode = httpURLConnection.responseCode
        if (Log.isLoggable(TransportLogging.logTag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", *arrayOf<Any>(responseCode))
        }
        TransportLogging.logHeader(
            httpURLConnection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        TransportLogging.logHeader(
            httpURLConnection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Example: a 307 returns CctResponse(307, URL of the Location header, 0); a missing
        // Location header makes the URL constructor throw MalformedURLException.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return CctResponse(
                responseCode,
                URL(httpURLConnection.getHeaderField("Location")),
                0
            )
        } else if (responseCode != 200) {
            // Any other non-200 code, such as 404 or 503, returns that code with no redirect and
            // length 0.
            return CctResponse(responseCode, null, 0)
        } else {
            return httpURLConnection.inputStream.use { inputStream ->
                val inputStream2: InputStream =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) GZIPInputStream(
                        inputStream
                    ) else inputStream
                inputStream2.use {
                    // The third field is the length from whatever LengthReader.readLong parses out
                    // of the body text.
                    CctResponse(
                        responseCode, null, LengthReader.readLong(
                            BufferedReader(
                                InputStreamReader(inputStream2)
                            )
                        ).length
                    )
                }
            }
        }
    }

    /**
     * Kinds 0, 2 to 8, 11, 12, 14, 16, 18, 19, 21, 22, 24, 25, 27 and 28 are listed explicitly;
     * every other kind falls through to ContactEmailSelector.
     */
    override fun apply(obj: Any?): Any? = when (this.kind) {
        // Kind 0 forwards to a RecoveryLambda, whose own kind then decides the action.
        0 -> (this.target as RecoveryLambda).invoke(obj)
        2 -> (this.target as NavigationMessageMapper).invoke(obj)
        3 -> (this.target as ProfileActionMapper).invoke(obj)
        4 -> (this.target as CustomerInfoSelector).invoke(obj)
        5 -> (this.target as CustomerInfoSelector).invoke(obj)
        6 -> (this.target as CustomerInfoSelector).invoke(obj)
        7 -> (this.target as ProfileActionMapper).invoke(obj)
        8 -> (this.target as CustomerInfoSelector).invoke(obj)
        11 -> (this.target as PasswordRuleFunction).invoke(obj)
        12 -> (this.target as PasswordRuleFunction).invoke(obj)
        14 -> (this.target as RegisterCustomerAction).invoke(obj)
        16 -> (this.target as RegistrationHandler).invoke(obj)
        18 -> (this.target as RegistrationHandler).invoke(obj)
        19 -> (this.target as RegistrationHandler).invoke(obj)
        21 -> (this.target as ContactInfoMapper).invoke(obj)
        22 -> (this.target as AuthStateMapper).invoke(obj)
        24 -> (this.target as SettingsActionHandler).invoke(obj)
        25 -> (this.target as SettingsActionHandler).invoke(obj)
        27 -> (this.target as AuthStateMapper).invoke(obj)
        28 -> (this.target as SettingsActionHandler).invoke(obj)
        else -> (this.target as ContactEmailSelector).invoke(obj)
    }

    /**
     * Each result is cast to Boolean, so the target's invoke must return a non-null Boolean; kind
     * 23 and every unlisted kind use AuthStateMapper.
     */
    override fun test(obj: Any?): Boolean = when (this.kind) {
        1 -> (this.target as InvertedFlagSelector).invoke(obj) as Boolean
        10 -> (this.target as RegistrationHandler).invoke(obj) as Boolean
        13 -> (this.target as RegistrationHandler).invoke(obj) as Boolean
        15 -> (this.target as IsNotEmptyFunction).invoke(obj) as Boolean
        17 -> (this.target as RegistrationHandler).invoke(obj) as Boolean
        20 -> (this.target as CmsBlockValidator).invoke(obj) as Boolean
        23 -> (this.target as AuthStateMapper).invoke(obj) as Boolean
        else -> (this.target as AuthStateMapper).invoke(obj) as Boolean
    }
}
