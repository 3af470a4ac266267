/*
 * Routes many unrelated callback interfaces through one class: each instance holds a target object
 * and a kind number, and whichever interface method a caller invokes casts target to the type that
 * method expects, with kind choosing the branch where a method has several. The two fields are the
 * only state and are fixed at construction, so a mismatched target and kind fails with a
 * ClassCastException on first call. The longest path, c, reads a weights file into named float
 * tensors, renames them, builds an e7.b_2 model and hands it, with a rule file, to one callback
 * per slave. execute runs SQL jobs, each in a single transaction.
 */
package app.callback

import ai.tabby.android.internal.ui.TabbyCheckoutActivity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.f0_2
import com.google.firebase.messaging.h0_2
import com.wellarix.data.firebase.FirebaseClient
import com.wellarix.data.system.LocationProvider
import com.wellarix.domain.LaunchInteractor

import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ScheduledFuture

import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
class DispatchAdapter(val target: Any?, val kind: Int) :
    Function<Any?, Any?>, Predicate<Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    OnFailureListener, ch.d0_2,
    Function3<Any?, Any?, Any?, Any?>,
    qb.a, ActivityResultCallback<ActivityResult>, d7.j_2, h8.b_2 {

    /**
     * Ignores kind and stores the object produced by provider into the target holder's b field
     * through b.set.
     */
    override fun a(provider: qb.b_2) {
        val holder = target as da.b_2
        holder.b.set(provider.get() as da.b_2)
    }

    override fun apply(value: Any?): Any? {
        // Every kind used here wraps a one-argument lambda
        return (target as (Any?) -> Any?).invoke(value)
    }

    /**
     * Turns a picker result into the Uri array that the activity's pending callback b expects. A
     * non-OK result, a missing intent, or an intent with neither dataString nor clipData all
     * deliver an empty array rather than null.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as TabbyCheckoutActivity
        val callback = activity.b
        if (callback != null) {

            val results: List<Uri> = if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                if (intent != null) {
                    val dataString = intent.dataString
                    val clipData = intent.clipData
                    when {
                        // dataString takes precedence, so it yields a single Uri even when
                        // clipData is also present; otherwise clipData with three items yields
                        // three Uris in item order.
                        dataString != null -> listOf(Uri.parse(dataString))
                        clipData != null -> {
                            (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
                        }
                        else -> emptyList()
                    }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }

            callback.onReceiveValue(results.toTypedArray())
            // Clearing b means a second result is dropped until a new callback is set, and a
            // result that arrives while b is already null is ignored.
            activity.b = null
        }
    }

    /**
     * Ignores kind; target must be the list of slaves. Each stage yields null on any problem, and
     * a null stage skips every later one, so nothing reaches the slaves unless the file parses
     * fully, every name maps and the model constructs.
     */
    override fun c(file: File) {
        val slaves = this.target as ArrayList<e7.e_2>

        // Weights file: little-endian header length, a JSON header of tensor shapes, then the float data
        var weights: HashMap<String, e7.a>? = null
        // The parse runs only when p7.a.b reports false for e7.i_2, and any Throwable from it is
        // passed to p7.a.a instead of propagating.
        if (!p7.a.b(e7.i_2::class.java)) {
            try {
                try {
                    val stream = FileInputStream(file)
                    val length = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(length)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    if (length >= 4) {
                        val headerBuffer = ByteBuffer.wrap(bytes, 0, 4)
                        headerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = headerBuffer.int
                        // offset now points at the first float; for example, a header length of 20
                        // puts the data at byte 24.
                        var offset = headerLength + 4
                        if (length >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val keys = arrayOfNulls<String>(names.length())
                            for (i in keys.indices) {
                                keys[i] = names.getString(i)
                            }
                            // Keys are sorted, so the float blocks must be stored in alphabetical
                            // key order, each read from the running offset.
                            keys.sort()
                            val parsed = HashMap<String, e7.a>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = header.getJSONArray(key)
                                val shape = IntArray(shapeArray.length())
                                // size is the product of the dimensions: shape [2, 3] gives 6
                                // floats, or 24 bytes, and an empty shape gives 1.
                                var size = 1
                                for (i in shape.indices) {
                                    shape[i] = shapeArray.getInt(i)
                                    size *= shape[i]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A tensor that would run past the file end marks the whole parse
                                // incomplete, so weights stays null rather than holding a partial
                                // map. For example, data starting at 24 plus 24 bytes needs a
                                // length of 48, so a 40-byte file fails.
                                if (end > length) {
                                    complete = false
                                    break
                                }
                                val dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                                dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = e7.a(shape)
                                // The floats are copied in little-endian order into the new
                                // tensor's c array, and offset then moves past the block.
                                dataBuffer.asFloatBuffer().get(tensor.c, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                weights = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An unreadable weights file leaves no weights
                }
            } catch (e: Throwable) {
                p7.a.a(e, e7.i_2::class.java)
            }
        }

        // Rename the weights through the model's key mapping
        var renamedWeights: HashMap<String, e7.a>? = null
        if (weights != null) {
            val mapping = if (!p7.a.b(e7.b_2::class.java)) {
                try {
                    e7.b_2.m
                } catch (e: Throwable) {
                    p7.a.a(e, e7.b_2::class.java)
                    null
                }
            } else {
                null
            }
            val renamed = HashMap<String, e7.a>()
            var complete = true
            for ((name, tensor) in weights) {
                var key: String? = name
                // Names absent from mapping keep their own name. A name mapped to null aborts the
                // rename and leaves renamedWeights null.
                if (mapping!!.containsKey(name)) {
                    key = mapping[name] as String?
                    if (key == null) {
                        complete = false
                        break
                    }
                }
                renamed[key] = tensor
            }
            if (complete) {
                renamedWeights = renamed
            }
        }

        // A failure in model construction is swallowed, leaving model null so that no slave is
        // processed.
        val model = if (renamedWeights != null) {
            try {
                e7.b_2(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (slave in slaves) {
                // The rule file name joins slave.a and slave.d: a = "x" and d = "2" give
                // "x_2_rule", inside the directory from e7.i_2.b().
                val ruleFileName = "${slave.a}_${slave.d}_rule"
                val callback = aa.s_2(6, slave, model)
                val ruleFile = File(e7.i_2.b(), ruleFileName)
                val assetUri = slave.c
                // When an asset uri exists and the rule file is not yet on disk, d7.k_2 is
                // executed with the callback and the direct call is skipped. Otherwise the
                // callback is called at once with the file, whether or not it exists.
                if (assetUri != null && !ruleFile.exists()) {
                    d7.k_2(assetUri, ruleFile, callback).execute()
                    continue
                }
                callback.c(ruleFile)
            }
        }
    }

    /**
     * Each branch runs inside one database transaction. setTransactionSuccessful is reached only
     * when the body completes, so an exception ends the transaction without committing it.
     */
    override fun execute(): Any? {
        val adapter = this.target
        return when (kind) {
            27 -> { // Load client metrics from the dropped log events
                val store = adapter as g8.i_2
                // The builder's fields are reset before the query rows go to g8.i_2.t together
                // with the dropped-event map and the builder; its result, cast to c8.a, is
                // returned.
                val builder = com.google.firebase.messaging.u_2()
                builder.b = null
                builder.c = ArrayList<Any?>()
                builder.d = null
                builder.a = ""
                val droppedEvents = HashMap<Any?, Any?>()
                val database = store.b()
                database.beginTransaction()
                try {
                    val result = g8.i_2.t(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()
                        ), androidx.work.t_2(store, droppedEvents, builder, 6)
                    ) as c8.a
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
            }
            28 -> { // Purge expired events, recording them as dropped
                val store = adapter as g8.i_2
                // The cutoff is store.b.c() minus store.d.d. For example, 1,000,000 and 600,000
                // give 400,000, so rows with timestamp_ms below 400,000 are counted and then
                // deleted.
                val purgeTimeMs = store.b.c() - store.d.d
                val database = store.b()
                database.beginTransaction()
                try {
                    val args = arrayOf(purgeTimeMs.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            // Counts are recorded per transport name before the delete, and both
                            // statements share args, so the recorded totals cover the same rows
                            // that are removed.
                            store.k(cursor.getInt(0), c8.c_2.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        cursor.close()
                    }
                    val deleteResult = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        args
                    )
                    database.setTransactionSuccessful()
                    // The branch returns the delete call's result.
                    deleteResult
                } finally {
                    database.endTransaction()
                }
            }
            else -> { // Clear log event stats
                // This branch reaches the store through the i field of an f8.h_2 target.
                val store = (adapter as f8.h_2).i as g8.i_2
                val database = store.b()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The timestamp is concatenated into the SQL text rather than bound as an
                    // argument.
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                store.b.c()
                    ).execute()
                    database.setTransactionSuccessful()
                    null
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    /**
     * The task outcome is ignored; only kind decides the action. cancel(false) does not interrupt
     * a future that is already running.
     */
    override fun onComplete(taskResult: Task<Any?>) {
        when (kind) {
            5 -> f0_2.a(target as Intent?)
            6 -> (target as h0_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onFailure(error: Exception) {
        when (kind) {
            // Kind 8 forwards the error to FirebaseClient.signalError; every other kind treats
            // target as ch.b0_2 and forwards to LocationProvider.handleLocationError.
            8 -> FirebaseClient.signalError(target as ch.c_2, error)
            else -> LocationProvider.handleLocationError(target as ch.b0_2, error)
        }
    }

    override fun subscribe(source: ch.b0_2) {
        when (kind) {
            // Kind 9 emits through the LocationProvider target; every other kind hands source to
            // the extension subscribe with a w4.c_2 target.
            9 -> LocationProvider.emitLastLocation(target as LocationProvider, source as qh.a)
            else -> com.wellarix.extension.subscribe(target as w4.c_2, source as qh.a)
        }
    }

    override fun test(value: Any?): Boolean {
        val adapter = this.target
        return when (kind) {
            // Every kind invokes target as a one-argument function and casts its result to
            // Boolean, so a non-Boolean result throws ClassCastException.
            2 -> (adapter as Function1<Any?, Any?>)(value) as Boolean
            22 -> (adapter as Function1<Any?, Any?>)(value) as Boolean
            else -> (adapter as Function1<Any?, Any?>)(value) as Boolean
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException that the task failed with, and a null bundle is
        // reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Lookup order is registration_id, then unregistered, and the first non-null string is
        // returned.
        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                // error is consulted only when both are absent: "RST" becomes INSTANCE_ID_RESET,
                // any other value becomes the message, and no error at all falls back to
                // SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                } else if (error != null) {
                    throw IOException(error)
                } else {
                    bundle.toString()
                    Throwable()
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
        return token
    }

    override fun apply(value: Any?, value2: Any?, value3: Any?): Any? {
        // Ignores kind, casts target to a three-argument function and returns whatever
        // LaunchInteractor.applyVersionsFunction produces from it and the three values.
        return LaunchInteractor.applyVersionsFunction(
            target as (Any?, Any?, Any?) -> Any?, value, value2, value3
        )
    }
}
