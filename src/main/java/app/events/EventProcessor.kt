/*
 * Gathers many small callbacks in one class, and the mode given at construction picks the
 * behaviour of encode, matches and the two-argument apply. Mode 0 of encode writes digit pairs and
 * single characters straight into an EncoderContext. Any other mode runs three-to-two packing:
 * encodeChar turns each character into small values in a scratch buffer, and flushBuffer with
 * writeTriple packs every three values into two output characters. The companion object logs app
 * events and activates the app on shared executors, guarding each step with CrashTracker checks so
 * that a thrown error is reported instead of propagating.
 */
package app.events

import analytics.AccessTokenAppId
import analytics.AppEvent
import analytics.AppSettings
import analytics.EncoderHelper
import analytics.EventQueue
import analytics.FilterItem
import analytics.QueryBootstrap
import analytics.UserIdCache
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.cardview.widget.CardView
import app.cart.data.Cart
import app.crash.CrashTracker
import auth.AuthStateMapping
import cache.CacheKeyUpdater
import card.CardDelegate
import com.android.installreferrer.api.InstallReferrerClient
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.CustomerInfo
import drawable.PaddingMath
import drawable.RoundedDrawable
import errors.ErrorHandler
import errors.HandlerException
import factory.InstanceFactory
import flags.FlagState
import handlers.CountryCodeHandler
import install.l_2
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import jobs.b_2
import keys.StateKeys
import logging.LogHelper
import org.json.JSONObject
import platform.CartPresentationModel
import platform.EasyOrderDetailsBinding
import platform.ErrorSettings
import platform.GateKeepers
import platform.OperationData
import platform.OperationName
import processing.OnDeviceProcessing
import processing.a
import referrer.c_2
import sdk.AddressInfo
import sdk.AppConfig
import sdk.CartViewModel
import sdk.ControllerChangeHandler
import sdk.ProfileManager
import sdk.TokenRefreshRequest
import session.ActivationTracker
import tasks.n
import viewmodel.BaseViewModel

class EventProcessor(val mode: Int) : ModeEncoder, Function3<Any, Any, Any, Any>, TokenRefreshRequest, EasyOrderDetailsBinding, BiFunction<Any, Any, Any>, CountryCodeHandler, ErrorHandler, CacheKeyUpdater, InstanceFactory {

    override fun handle(error: HandlerException): Any {
        // The error is rethrown unchanged, so this handler never recovers.
        throw error
    }

    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        val promotions = p2 as List<*>
        val customerInfo = p1 as CustomerInfo
        // Arguments arrive as cart, customer, promotions and keep that order in the Triple.
        val cart = p0 as Cart
        return Triple(cart, customerInfo, promotions)
    }

    override fun onFailure(error: ControllerChangeHandler?) {
        // the message is built but not logged anywhere
        "Got unexpected exception: $error"
    }

    override fun update(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    override fun onSuccess(json: JSONObject?) {
        // The early return happens only for a null json, because the one-argument optString yields
        // a string for a missing key.
        val id: String = json?.optString("id") ?: return
        val link: String? = json.optString("link")
        // Passing null as fallback leaves picture null when the key is absent, so the profile then
        // gets a null picture Uri.
        val picture: String? = json.optString("profile_picture", null)
        val profile = AddressInfo(id, json.optString("first_name"), json.optString("middle_name"), json.optString("last_name"), json.optString("name"), if (link != null) Uri.parse(link) else null, if (picture != null) Uri.parse(picture) else null)
        // The built profile replaces the current one through the shared ProfileManager instance.
        ProfileManager.holder.getInstance().setCurrentProfile(profile, true)
    }

    override fun create(): Any {
        return BaseViewModel()
    }

    // Appends the three-to-two packing values of one character and returns how many were appended.
    fun encodeChar(buffer: StringBuilder, c: Char): Int {
        when {
            // Space is the single value 3.
            c == ' ' -> {
                buffer.append('\u0003')
                return 1
            }
            // Digits become 4..13, for example '5' (53) gives 9.
            c in '0'..'9' -> {
                buffer.append((c.code - 44).toChar())
                return 1
            }
            // Capitals follow the digits as 14..39, for example 'A' (65) gives 14.
            c in 'A'..'Z' -> {
                buffer.append((c.code - 51).toChar())
                return 1
            }
            // Control characters are prefixed with 0 and keep their own code.
            c < ' ' -> {
                buffer.append('\u0000')
                buffer.append(c)
                return 2
            }
            // The punctuation ranges share prefix 1 and are numbered on after each other: '!'..'/'
            // give 0..14, ':'..'@' give 15..21, '['..'_' give 22..26.
            c in '!'..'/' -> {
                buffer.append('\u0001')
                buffer.append((c.code - 33).toChar())
                return 2
            }
            c in ':'..'@' -> {
                buffer.append('\u0001')
                buffer.append((c.code - 43).toChar())
                return 2
            }
            c in '['..'_' -> {
                buffer.append('\u0001')
                buffer.append((c.code - 69).toChar())
                return 2
            }
            // This range, holding lowercase letters, uses prefix 2, for example 'a' (97) gives 2
            // then 1.
            c in '`'..'\u007f' -> {
                buffer.append('\u0002')
                buffer.append((c.code - 96).toChar())
                return 2
            }
        }
        // Characters above 127 get prefix 1 and value 30, then the character minus 128 is encoded;
        // for example code 200 becomes 1, 30, 21 ('H') and returns 3.
        buffer.append("\u0001\u001e")
        return encodeChar(buffer, (c.code - 128).toChar()) + 2
    }

    fun getLookahead(): Int {
        // encode stops packing when lookAhead no longer returns this value.
        return 1
    }

    @Synchronized
    fun getAccessToken(): ErrorSettings {
        val settings = CartPresentationModel.getSettings(AppConfig.getApplicationId())
        // Settings for the configured application id are used when present, otherwise a default
        // ErrorSettings is created.
        return if (settings == null) ErrorSettings.factory.createDefault() else settings.errorSettings
    }

    override fun getEventName(): String {
        return "fb_extend_sso_token"
    }

    override fun getGraphPath(): String {
        return "oauth/access_token"
    }

    fun flushBuffer(context: EncoderContext, buffer: StringBuilder) {
        // Every complete triple of buffered values takes two output characters, so 5 values give
        // (5 / 3) * 2 = 2 and leave 2 over.
        val minBufferSpace: Int = (buffer.length / 3) shl 1
        val gapCharacters: Int = buffer.length % 3
        val requiredCapacity: Int = (context.output as StringBuilder).length + minBufferSpace
        context.ensureCapacity(requiredCapacity)
        val availableBuffer: Int = (context.holder as SymbolSize).dataCapacity - requiredCapacity
        // Two leftover values are padded with a 0 to make a final full triple, then 254 is written
        // only if input is still left.
        if (gapCharacters == 2) {
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                writeTriple(context, buffer)
            }
            if (context.hasRemaining()) {
                context.writeChar('\u00fe')
            }
        } else if (availableBuffer != 1 || gapCharacters != 1) {
            if (gapCharacters != 0) {
                throw IllegalStateException("Unexpected case. Please report!")
            }
            while (buffer.length >= 3) {
                writeTriple(context, buffer)
            }
            // 254 is written when space is left in the symbol or input remains.
            if (availableBuffer > 0 || context.hasRemaining()) {
                context.writeChar('\u00fe')
            }
        } else {
            while (buffer.length >= 3) {
                writeTriple(context, buffer)
            }
            if (context.hasRemaining()) {
                context.writeChar('\u00fe')
            }
            context.position = context.position - 1
        }
        // limit is cleared to 0 on every path.
        context.limit = 0
    }

    override fun encode(context: EncoderContext) {
        when (mode) {
            // mode 0: digit pairs and single characters; other modes: three-to-two packing
            0 -> {
                var index = context.position
                val input = context.input as String
                val length = input.length
                val digitCount: Int
                if (index < length) {
                    var currentChar: Char = input[index]
                    var count = 0
                    // Counts the run of digits starting at position; the loop ends at the first
                    // non-digit or at the end of input.
                    while (EncoderHelper.isDigit(currentChar) && index < length) {
                        count++
                        if (++index < length) {
                            currentChar = input[index]
                        }
                    }
                    digitCount = count
                } else {
                    digitCount = 0
                }
                if (digitCount >= 2) {
                    var charAt: Int = input[context.position].code
                    var charAt2: Int = input[context.position + 1].code
                    if (!EncoderHelper.isDigit(charAt.toChar()) || !EncoderHelper.isDigit(charAt2.toChar())) {
                        throw IllegalArgumentException("not digits: " + charAt.toChar() + charAt2.toChar())
                    }
                    charAt -= 48
                    charAt2 -= 48
                    // Two digits share one output character, first digit times ten plus second
                    // plus 130; for example "42" gives 4 * 10 + 2 + 130 = 172.
                    context.writeChar((charAt2 + charAt * 10 + 130).toChar())
                    context.position = context.position + 2
                } else {
                    val c2: Int = context.currentChar().code
                    // A nonzero result writes one marker character and stores the result in limit
                    // without advancing position, leaving the character for the next step.
                    val t: Int = EncoderHelper.lookAhead(input, context.position, 0)
                    if (t != 0) {
                        when (t) {
                            1 -> {
                                context.writeChar(230.toChar())
                                context.limit = 1
                            }
                            2 -> {
                                context.writeChar(239.toChar())
                                context.limit = 2
                            }
                            3 -> {
                                context.writeChar(238.toChar())
                                context.limit = 3
                            }
                            4 -> {
                                context.writeChar(240.toChar())
                                context.limit = 4
                            }
                            5 -> {
                                context.writeChar(231.toChar())
                                context.limit = 5
                            }
                            else -> throw IllegalStateException("Illegal mode: $t")
                        }
                    } else if (EncoderHelper.isExtendedAscii(c2.toChar())) {
                        context.writeChar(235.toChar())
                        // Characters that EncoderHelper.isExtendedAscii accepts are written as 235
                        // followed by the code minus 127, for example 200 gives 235 then 73.
                        context.writeChar((c2 - 127).toChar())
                        context.position = context.position + 1
                    } else {
                        // Any other single character is written as its code plus 1, for example
                        // 'A' (65) becomes 66.
                        context.writeChar((c2 + 1).toChar())
                        context.position = context.position + 1
                    }
                }
            }

            else -> {
                val builder: StringBuilder = StringBuilder()
                // Each pass consumes one character into the scratch builder and recomputes the
                // room left in the current symbol size.
                while (context.hasRemaining()) {
                    val currentChar: Char = context.currentChar()
                    context.position = context.position + 1
                    var gapCharacters: Int = encodeChar(builder, currentChar)
                    val minBufferSpace: Int = (builder.length / 3) shl 1
                    val requiredCapacity: Int = (context.output as StringBuilder).length + minBufferSpace
                    context.ensureCapacity(requiredCapacity)
                    val availableBuffer: Int = (context.holder as SymbolSize).dataCapacity - requiredCapacity
                    if (context.hasRemaining()) {
                        // A split character leaves the buffer off a triple boundary, and lookAhead
                        // is consulted only on a boundary; a result other than 1 ends packing with
                        // limit 0.
                        if (builder.length % 3 != 0) {
                            continue
                        }
                        val currentPosition: Int = context.position
                        val lookahead: Int = getLookahead()
                        if (EncoderHelper.lookAhead(context.input as String, currentPosition, lookahead) != getLookahead()) {
                            context.limit = 0
                            break
                        }
                    } else {
                        val remaining: StringBuilder = StringBuilder()
                        // At the end of input, two leftover values with anything other than
                        // exactly two free characters make the last character's values go back out
                        // of the buffer and position step back so that character is read again.
                        if (builder.length % 3 == 2 && (availableBuffer < 2 || availableBuffer > 2)) {
                            builder.setLength(builder.length - gapCharacters)
                            context.position = context.position - 1
                            // remaining is only a scratch target; encoding into it refreshes
                            // gapCharacters with the value count of the character now at position.
                            gapCharacters = encodeChar(remaining, context.currentChar())
                            // Clearing the held size makes flushBuffer look up the symbol size
                            // again for the shortened buffer.
                            context.holder = null
                        }
                        // While one value is left over, more characters are removed the same way,
                        // unless the last count is at most 3 and exactly one character of space is
                        // free.
                        while (builder.length % 3 == 1 && (gapCharacters <= 3 && availableBuffer != 1 || gapCharacters > 3)) {
                            builder.setLength(builder.length - gapCharacters)
                            context.position = context.position - 1
                            gapCharacters = encodeChar(remaining, context.currentChar())
                            context.holder = null
                        }
                        break
                    }
                }
                flushBuffer(context, builder)
            }
        }
    }

    fun setCardRadius(delegate: CardDelegate, radius: Float) {
        val drawable = delegate.background as RoundedDrawable
        val cardView = delegate.cardView as CardView
        val useCompatPadding: Boolean = cardView.useCompatPadding
        val preventCornerOverlap: Boolean = cardView.preventCornerOverlap
        // The drawable is changed and redrawn only when the radius or either padding flag differs
        // from what it already holds.
        if (radius != drawable.paddingSize || drawable.useCompatPadding != useCompatPadding || drawable.preventOverlap != preventCornerOverlap) {
            drawable.paddingSize = radius
            drawable.useCompatPadding = useCompatPadding
            drawable.preventOverlap = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the card gets zero padding and the padding math is skipped.
        if (!cardView.useCompatPadding) {
            delegate.setCardPadding(0, 0, 0, 0)
            return
        }
        val current = delegate.background as RoundedDrawable
        val paddingSize: Float = current.paddingSize
        val cornerSize: Float = current.cornerSize
        // Padding sizes are rounded up to whole pixels, with the horizontal value used for left
        // and right and the vertical value for top and bottom.
        val horizontal: Int = Math.ceil(PaddingMath.horizontal(paddingSize, cornerSize, cardView.preventCornerOverlap).toDouble()).toInt()
        val vertical: Int = Math.ceil(PaddingMath.vertical(paddingSize, cornerSize, cardView.preventCornerOverlap).toDouble()).toInt()
        delegate.setCardPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun matches(obj: Any?): Boolean {
        when (mode) {
            15 -> {
                // The cast alone is the check: any other type throws ClassCastException, every
                // AuthStateMapping matches.
                obj as AuthStateMapping
                return true
            }
            24 -> {
                return !(obj as Boolean)
            }
            25 -> {
                // Matches only when the map holds a FlagState under StateKeys.current and that
                // state is available.
                val state: FlagState? = (obj as Map<*, *>)[StateKeys.current] as FlagState?
                return state != null && state.available
            }
            else -> {
                return !(obj as FlagState).expired
            }
        }
    }

    override fun apply(p0: Any, p1: Any): Any {
        when (mode) {
            13 -> {
                // Every mode casts the first argument only as a type check and returns the second,
                // except mode 14, which pairs both.
                p0 as Boolean; return p1 as CustomerCredentials
            }
            14 -> {
                return Pair(p0 as Throwable, p1 as Int)
            }
            16 -> {
                p0 as Unit; return p1 as String
            }
            17 -> {
                p0 as Pair<*, *>; return p1 as String
            }
            20,21 -> {
                p0 as Unit; return p1 as Boolean
            }
            else -> {
                p0 as Unit; return p1 as Boolean
            }
        }
    }

    private fun onIgnored(obj: Any?) {
    }

    companion object {
        @JvmField
        var instance: EventProcessor? = null

        @JvmStatic
        fun logEvent(event: AppEvent, accessTokenAppId: AccessTokenAppId) {
            // The event is queued on the EventQueue executor unless CrashTracker reports that
            // class; a failure to queue is reported, and the method then carries on.
            if (!CrashTracker.isTracked(EventQueue::class.java)) {
                try {
                    EventQueue.executor.execute(n(26, accessTokenAppId, event))
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(e, EventQueue::class.java)
                }
            }
            val postInstallProcessing: Boolean = OperationName.isEnabled(OperationData.OnDevicePostInstallEventProcessing)
            val name = event.name
            val implicit: Boolean = event.implicit
            var activated: Boolean = false
            // On-device post-install handling needs both the operation flag and OnDeviceProcessing
            // to be enabled.
            if (postInstallProcessing && OnDeviceProcessing.isEnabled()) {
                val applicationId = accessTokenAppId.applicationId
                if (!CrashTracker.isTracked(OnDeviceProcessing::class.java)) {
                    try {
                        val processing = OnDeviceProcessing.instance
                        if (!CrashTracker.isTracked(processing)) {
                            // implicit events go out only when supported; a failed lookup sends nothing
                            var send = true
                            if (implicit) {
                                try {
                                    send = OnDeviceProcessing.supportedEvents.contains(name)
                                } catch (e: Throwable) {
                                    CrashTracker.reportCrash(e, processing)
                                    send = false
                                }
                            }
                            if (send) {
                                AppConfig.getExecutor().execute(n(11, applicationId, event))
                            }
                        }
                    } catch (e: Throwable) {
                        CrashTracker.reportCrash(e, OnDeviceProcessing::class.java)
                    }
                }
            }
            // The activation check is made only for explicit events; implicit ones never set the
            // flag or produce the warning.
            if (!implicit) {
                if (!CrashTracker.isTracked(FilterItem::class.java)) {
                    try {
                        activated = FilterItem.activated
                    } catch (e: Throwable) {
                        CrashTracker.reportCrash(e, FilterItem::class.java)
                    }
                }
                if (!activated) {
                    // The activation event name sets FilterItem.activated; any other explicit
                    // event before that only logs the warning.
                    if (name == "fb_mobile_activate_app") {
                        if (!CrashTracker.isTracked(FilterItem::class.java)) {
                            try {
                                FilterItem.activated = true
                            } catch (e: Throwable) {
                                CrashTracker.reportCrash(e, FilterItem::class.java)
                            }
                        }
                    } else {
                        LogHelper.log(CartViewModel.APP_EVENTS, "AppEvents",
                                "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events.")
                    }
                }
            }
        }

        @JvmStatic
        fun validateEventName(str: String?) {
            // Names of 1 to 40 characters go on to the check; null, empty or longer names fall
            // through to the exception below.
            if (str != null && str.length != 0 && str.length <= 40) {
                val validated = AppEvent.validatedIdentifiers
                // Names that passed before are cached, so the regex runs only the first time a
                // name is seen.
                val contains: Boolean = synchronized(validated) { validated.contains(str) }
                if (!contains) {
                    // The first character must be a letter, digit or underscore, and later ones
                    // may also be space or hyphen; "add to cart" passes, "-x" fails.
                    if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matches(str)) {
                        throw ControllerChangeHandler(String.format("Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.", *arrayOf<Any>(str)))
                    }
                    synchronized(validated) {
                        validated.add(str)
                    }
                }
                return
            }
            val shown: String = str ?: "<None Provided>"
            throw ControllerChangeHandler(String.format(Locale.ROOT, "Identifier '%s' must be less than %d characters", *arrayOf<Any>(shown, 40)))
        }

        @JvmStatic
        @Throws(ControllerChangeHandler::class)
        fun activateApp(application: Application, str: String?) {
            var applicationId: String? = str
            // Activation before the configuration is initialized fails at once, before any work is
            // queued.
            if (!AppConfig.initialized.get()) {
                throw ControllerChangeHandler("The Facebook sdk must be initialized before calling activateApp")
            }
            if (!UserIdCache.initialized) {
                // scheduleTasks creates the shared executor when none exists, so the following
                // checkNotNull can find it.
                if (FilterItem.getExecutor() == null) {
                    scheduleTasks()
                }
                checkNotNull(FilterItem.getExecutor()).execute(b_2(12))
            }
            if (!CrashTracker.isTracked(QueryBootstrap::class.java)) {
                try {
                    if (!QueryBootstrap.initialized.get()) {
                        QueryBootstrap.instance.initialize()
                    }
                } catch (e: Throwable) {
                    CrashTracker.reportCrash(e, QueryBootstrap::class.java)
                }
            }
            // A null application id falls back to the configured one.
            if (applicationId == null) {
                applicationId = AppConfig.getApplicationId()
            }
            if (!CrashTracker.isTracked(AppConfig::class.java)) {
                try {
                    val applicationContext: Context? = application.applicationContext
                    if (applicationContext != null) {
                        // The gate flag defaults to false, so the task is queued unless the kill
                        // switch flag is set.
                        if (!GateKeepers.getFlag("app_events_killswitch", AppConfig.getApplicationId(), false)) {
                            AppConfig.getExecutor().execute(a(applicationContext, 1, applicationId))
                        }
                        if (OperationName.isEnabled(OperationData.OnDeviceEventProcessing) && OnDeviceProcessing.isEnabled() && !CrashTracker.isTracked(OnDeviceProcessing::class.java)) {
                            try {
                                val context: Context = AppConfig.getApplicationContext()
                                AppConfig.getExecutor().execute(a(context, 0, applicationId))
                            } catch (e: Throwable) {
                                CrashTracker.reportCrash(e, OnDeviceProcessing::class.java)
                            }
                        }
                    }
                } catch (e2: Throwable) {
                    CrashTracker.reportCrash(e2, AppConfig::class.java)
                }
            }
            // This runs on every call that gets past the initialization check, even when the
            // guarded steps above were skipped or failed.
            ActivationTracker.onActivate(application, applicationId)
        }

        @JvmStatic
        fun getAppSettings(): AppSettings? {
            var settings: AppSettings? = null
            // Reading under the FilterItem lock; null is returned when the class is reported by
            // CrashTracker or the read throws.
            synchronized(FilterItem.getLock()) {
                if (!CrashTracker.isTracked(FilterItem::class.java)) {
                    try {
                        settings = FilterItem.appSettings
                    } catch (th: Throwable) {
                        CrashTracker.reportCrash(th, FilterItem::class.java)
                    }
                }
            }
            return settings
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            val referrerStateHandler = c_2(12)
            // A connection is started only while the preference says the referrer is not yet
            // stored; the connection completes later, so the value returned below is whatever the
            // preferences already hold, possibly null.
            if (!AppConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getBoolean("is_referrer_updated", false)) {
                val client: InstallReferrerClient = InstallReferrerClient.newBuilder(AppConfig.getApplicationContext()).build()
                val listener = l_2(26, client, referrerStateHandler)
                try {
                    // Exceptions from starting the connection are dropped, and the stored value is
                    // still returned.
                    client.startConnection(listener)
                } catch (ignored: Exception) {
                }
            }
            return AppConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).getString("install_referrer", null)
        }

        @JvmStatic
        fun scheduleTasks() {
            synchronized(FilterItem.getLock()) {
                // The check and the assignment happen under the same lock, so concurrent callers
                // create at most one executor.
                if (FilterItem.getExecutor() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(1)
                if (!CrashTracker.isTracked(FilterItem::class.java)) {
                    try {
                        FilterItem.executor = executor
                    } catch (th: Throwable) {
                        CrashTracker.reportCrash(th, FilterItem::class.java)
                    }
                }
            }
            val task = b_2(15)
            // The task runs at once and then every 86400 seconds, that is every 24 hours, on the
            // single-thread executor.
            checkNotNull(FilterItem.getExecutor()).scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

        // Packs three values of the buffer into two output characters.
        @JvmStatic
        fun writeTriple(context: EncoderContext, buffer: StringBuilder) {
            val first: Char = buffer[0]
            // Values are weighted 1600, 40 and 1, plus 1; for example 14, 9, 3 gives 22400 + 360 +
            // 3 + 1 = 22764, written as 88 (22764 / 256) and 236 (22764 % 256).
            val value: Int = buffer[1].code * 40 + first.code * 1600 + buffer[2].code + 1
            val high: Char = (value / 256).toChar()
            val low: Char = (value % 256).toChar()
            val pair = String(charArrayOf(high, low))
            (context.output as StringBuilder).append(pair)
            // The three packed values are removed, so callers loop while at least three remain.
            buffer.delete(0, 3)
        }
    }
}
