/*
 * Merges many small roles into one class: each constructor stores a kind code and one payload in
 * value, and each method casts value to the type that role needs. The largest group streams JSON
 * from a JsonStreamReader held in value. These methods drive the reader's peeked token code, scope
 * stack and path arrays by hand, and build nested LinkedHashMap, ArrayList, BigDecimal, Boolean
 * and String results. Other methods read bytes from an InputStream, copy a stream to a file with a
 * pooled buffer, and report child removals, additions and changes between node snapshots. The rest
 * route breadcrumbs, analytics events, session events and uncaught crashes to handlers or workers
 * taken from value.
 */
package app.reporting

import analytics.AnalyticsConnectorImpl
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import breadcrumbs.BreadcrumbSource
import breadcrumbs.EventLogger
import callbacks.ResultHandler
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellarix.ui.base.widget.AppViewPager
import common.Adapter
import common.ItemSelectedHandler
import core.NodePath
import crash.BreadcrumbHandler
import crash.CrashController
import crash.LogTask
import crash.TaskUtils
import crash.UncaughtCrashTask
import edittext.EditTextHelper
import encoding.Encoder
import encoding.Options
import events.Change
import events.EventType
import filter.ChangeAccumulator
import filter.ChildSource
import filter.NodeFilter
import functions.BinaryFunction
import hooks.Hook
import imageheader.ByteReader
import imageheader.EndOfStreamException
import inject.Provider
import io.reactivex.functions.BiPredicate
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import jsonreader.JsonFormatException
import jsonreader.JsonStreamReader
import jsonreader.JsonToken
import jsonreader.ValueReader
import kotlin.text.Charsets
import loaders.Converter
import loaders.ConvertingLoader
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import logging.Level
import menu.MenuCallback
import menu.MenuModel
import org.json.JSONException
import org.json.JSONObject
import pool.ByteArrayPool
import receivers.EventReceiver
import remote.UrlModelLoader
import screens.TabScreen
import sessions.SessionEvent
import settings.Settings
import settings.SettingsProvider
import snapshot.ChildKey
import snapshot.Index
import snapshot.IndexedNode
import snapshot.NamedNode
import snapshot.Node
import tasks.ChainedContinuation
import textview.TextViewHelper
import transport.Encoding
import transport.Event
import transport.Priority
import transport.TransportFactory
import transportimpl.DefaultTransportFactory
import util.Utilities

/**
 * Every role casts value without checking kind, so calling a method meant for a different payload
 * fails at that cast rather than doing anything useful.
 */
class DataHolder : ValueReader, Hook, NodeFilter, BiPredicate<Any, Any>, LoaderFactory, Encoder, MenuCallback,
    BreadcrumbSource, EventReceiver, EventLogger, ByteReader, SuccessContinuation<Any?, Void> {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int

    /**
     * Payload of the current role, set by a constructor and replaced at runtime only by
     * registerHandler.
     */
    @JvmField
    var value: Any? = null

    /**
     * flag is not read and value starts null, so onEvent does nothing until registerHandler stores
     * a handler.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Reads one JSON object into an ordered map. checkNullable(false) runs first, so a JSON null
     * throws before the null branch is reached; otherwise the braces are consumed around
     * readFields so the scope stack is balanced on return.
     */
    fun readObject(): Map<String, Any?>? {
        checkNullable(false)
        val reader = value as JsonStreamReader
        val map: Map<String, Any?>?
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            map = null
        } else {
            // The opening brace must be consumed before readFields, or readFields would see
            // BEGIN_OBJECT again and call back into readObject.
            reader.beginObject()
            map = readFields()
            reader.endObject()
        }
        return map
    }

    // Walks nested containers until the value at the starting depth has been consumed.
    fun skipValue() {
        val reader = value as JsonStreamReader
        // Counts containers entered during this walk; a scalar leaves it at 0, so the loop runs
        // exactly once.
        var depth = 0
        do {
            // A nonzero peeked is a token already classified; zero means doPeek must read ahead
            // and classify the next one.
            val token = reader.peeked.takeIf { it != 0 } ?: reader.doPeek()
            val buffer = reader.buffer
            when (token) {
                // Codes 1 and 3 open a container: a scope is pushed so the following tokens are
                // parsed inside it, and depth grows by one.
                1 -> {
                    reader.push(3)
                    depth++
                }
                // Codes 2 and 4 close a container by popping the scope directly, bringing depth
                // back toward 0.
                2 -> {
                    reader.stackSize--
                    depth--
                }
                3 -> {
                    reader.push(1)
                    depth++
                }
                4 -> {
                    reader.stackSize--
                    depth--
                }
                // Quoted values and the quoted name codes that nextName also handles are skipped
                // by scanning to the closing quote.
                8, 12 -> reader.skipQuotedValue(JsonStreamReader.SINGLE_QUOTE_OR_SLASH)
                9, 13 -> reader.skipQuotedValue(JsonStreamReader.DOUBLE_QUOTE_OR_SLASH)
                10, 14 -> {
                    val terminals = JsonStreamReader.UNQUOTED_TERMINALS
                    // Unquoted text ends at the first terminal character; when none is found, -1
                    // comes back and the whole buffer is dropped.
                    var count = reader.source.indexOfElement(terminals)
                    if (count == -1L) {
                        count = buffer.size
                    }
                    buffer.skip(count)
                }
                // A number kept as text is skipped by the length recorded when it was peeked.
                16 -> buffer.skip(reader.peekedNumberLength.toLong())
                else -> {
                }
            }
            // Clearing peeked makes the next iteration classify a fresh token instead of handling
            // this one again.
            reader.peeked = 0
        } while (depth != 0)
        // The enclosing scope counts the skipped value as consumed: its index advances and its
        // path name becomes "null".
        val last = reader.stackSize - 1
        reader.pathIndices[last]++
        reader.pathNames[last] = "null"
    }

    /**
     * Reads name and value pairs until the current object ends, keeping input order; a repeated
     * name overwrites the earlier value but keeps its first position. For example,
     * {"a":"x","b":null} gives a=x, b=null.
     */
    fun readFields(): Map<String, Any?>? {
        val reader = value as JsonStreamReader
        // When called before the object's brace is consumed, hands off to readObject, which
        // consumes the braces and calls back here.
        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            return readObject()
        }
        val map = LinkedHashMap<String, Any?>()
        while (reader.hasNext()) {
            val name = nextName()
            // A null value is consumed through skipValue so the path is updated, and the key is
            // stored with null rather than left out.
            if (reader.peek() == JsonToken.NULL) {
                skipValue()
                map[name] = null
                continue
            }
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                map[name] = readObject()
                continue
            }
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                map[name] = readArray()
                continue
            }
            // Remaining scalar tokens are converted by readValue.
            map[name] = readValue()
        }
        return map
    }

    override fun getIndexedFilter(): DataHolder {
        return this
    }

    override fun filtersNodes(): Boolean {
        return false
    }

    /**
     * Sets one child of a snapshot and, when an accumulator is given, records one removal,
     * addition or change event for it. Returns the same object when nothing is to be done.
     */
    override fun updateChild(
        indexed: IndexedNode,
        key: ChildKey,
        newChild: Node,
        path: NodePath,
        source: ChildSource?,
        accumulator: ChangeAccumulator?
    ): IndexedNode {
        val characters = Utilities.CHARACTERS
        val snapshot = indexed.node
        val oldChild = snapshot.getImmediateChild(key)
        // Children that agree at path and in emptiness produce no event, and the original snapshot
        // is returned.
        if (oldChild.getChild(path) == newChild.getChild(path) && oldChild.isEmpty() == newChild.isEmpty()) {
            return indexed
        }
        if (accumulator != null) {
            // An empty new child counts as deletion, and a removal is reported only if the key
            // existed, so deleting an absent key emits nothing.
            if (newChild.isEmpty()) {
                if (snapshot.hasChild(key)) {
                    val removed = IndexedNode.from(oldChild)
                    accumulator.trackChildChange(Change(EventType.CHILD_REMOVED, removed, key, null))
                }
            } else if (oldChild.isEmpty()) {
                val added = IndexedNode.from(newChild)
                accumulator.trackChildChange(Change(EventType.CHILD_ADDED, added, key, null))
            } else {
                val changed = IndexedNode.from(newChild)
                val previous = IndexedNode.from(oldChild)
                accumulator.trackChildChange(Change(EventType.CHILD_CHANGED, changed, key, previous))
            }
        }
        // A leaf snapshot given an empty child is returned unchanged; every other case goes
        // through withChild.
        return if (snapshot.isLeafNode() && newChild.isEmpty()) {
            indexed
        } else indexed.withChild(key, newChild)
    }

    /**
     * Big-endian: infix calls bind left to right, so this is (first shl 8) or second; bytes 0x12
     * then 0x34 give 0x1234, which is 4660. EndOfStreamException from either read propagates.
     */
    @Throws(IOException::class)
    override fun getUInt16(): Int {
        return getUInt8().toInt() shl 8 or getUInt8().toInt()
    }

    /**
     * Moves the pager to the tab matching the selected item's id. If the navigation view has no
     * listener, the selection is ignored; the result is false in both cases.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (value as BottomNavigationView).e
        if (listener != null) {
            val handler = listener as ItemSelectedHandler
            val pager = handler.viewPager as AppViewPager
            val itemId = item.itemId
            pager.setCurrentItem(TabScreen.tabForItem(itemId).position, false)
        }
        return false
    }

    /**
     * Stores the handler where onEvent looks for it; passing null turns breadcrumb logging off
     * again.
     */
    override fun registerHandler(handler: BreadcrumbHandler?) {
        value = handler
    }

    /**
     * Compares two whole snapshots child by child and always returns newSnap; without an
     * accumulator no comparison happens. For example, old {a,b} and new {b changed, c} record a
     * removed, b changed and c added.
     */
    override fun updateFullNode(oldSnap: IndexedNode, newSnap: IndexedNode, accumulator: ChangeAccumulator?): IndexedNode {
        val characters = Utilities.CHARACTERS
        if (accumulator != null) {
            // First pass: children present only in the old snapshot are reported as removed.
            val iterator = oldSnap.node.iterator()
            while (iterator.hasNext()) {
                val child = iterator.next() as NamedNode
                if (!newSnap.node.hasChild(child.name)) {
                    val removed = IndexedNode.from(child.node)
                    accumulator.trackChildChange(Change(EventType.CHILD_REMOVED, removed, child.name, null))
                }
            }
            val newNode = newSnap.node
            // A leaf new snapshot has no children, so only the removals above are reported for it.
            if (!newNode.isLeafNode()) {
                for (child in newNode as Iterable<NamedNode>) {
                    val oldNode = oldSnap.node
                    val key = child.name
                    if (oldNode.hasChild(key)) {
                        val oldChild = oldNode.getImmediateChild(key)
                        // A child present in both snapshots is reported only if its old and new
                        // nodes are not equal.
                        if (oldChild != child.node) {
                            val changed = IndexedNode.from(child.node)
                            val previous = IndexedNode.from(oldChild)
                            accumulator.trackChildChange(Change(EventType.CHILD_CHANGED, changed, key, previous))
                        }
                        continue
                    }
                    val added = IndexedNode.from(child.node)
                    accumulator.trackChildChange(Change(EventType.CHILD_ADDED, added, key, null))
                }
            }
            return newSnap
        }
        return newSnap
    }

    override fun getIndex(): Index {
        return value as Index
    }

    /**
     * When kind is 17, the kind-only constructor has stored a Converter, and that converter is
     * wrapped. Every other kind needs value to be another DataHolder.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (kind) {
            17 -> ConvertingLoader(value as Converter, 1)
            else -> UrlModelLoader(value as DataHolder)
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    /**
     * Returns the next byte as 0 to 255. End of stream throws EndOfStreamException instead of
     * yielding -1, so callers never see that sentinel.
     */
    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val read = (value as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * Loops because one InputStream.read may fill fewer bytes than asked. Returns fewer than
     * length only at end of stream, and throws only when nothing was read. For example, length 10
     * with 6 bytes left returns 6, and the next call throws; length 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun read(length: Int, bytes: ByteArray): Int {
        var total = 0
        var read = 0
        while (total < length) {
            read = (value as InputStream).read(bytes, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    /**
     * Copies the whole stream into file through a 64 KiB buffer borrowed from the pool. An
     * IOException gives false and any other Throwable is rethrown; the buffer goes back to the
     * pool on each of these paths and on success.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val pool = value as ByteArrayPool
        val buf = pool.get(ByteArray::class.java, 65536) as ByteArray
        val res = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = stream.read(buf)
                if (read == -1) {
                    break
                }
                fos.write(buf, 0, read)
            }
            // Closing inside the try means a failed flush on close is caught as an IOException and
            // makes the result false.
            fos.close()
        } catch (e: IOException) {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buf)
            return res
        } catch (th: Throwable) {
            if (fos != null) {
                try {
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buf)
            throw th
        }
        try {
            fos?.close()
        } catch (ignored: IOException) {
        }
        pool.put(buf)
        return true
    }

    /**
     * Item reader used by readArray: value is the holder that owns the JsonStreamReader. Nested
     * arrays and objects recurse through that holder, and scalars go to readValue on the passed
     * reader, which readList sets to that same holder.
     */
    override fun readItem(reader: DataHolder): Any? {
        val parent = value as DataHolder
        return if ((parent.value as JsonStreamReader).peek() == JsonToken.BEGIN_ARRAY) {
            parent.readArray()
        } else if ((parent.value as JsonStreamReader).peek() == JsonToken.BEGIN_OBJECT) {
            parent.readObject()
        } else {
            reader.readValue()
        }
    }

    /**
     * No priority is attached to an empty node; otherwise a new IndexedNode keeps the same index
     * and children around the node with the priority applied.
     */
    override fun updatePriority(indexed: IndexedNode, priority: Node): IndexedNode {
        return if (indexed.node.isEmpty()) {
            indexed
        } else IndexedNode(indexed.node.withPriority(priority), indexed.index, indexed.children)
    }

    /**
     * Builds a breadcrumb as "$A$:" followed by the event's JSON, stamps it with milliseconds
     * since the core's start time, and queues it on the common worker without waiting. An event
     * whose bundle can't be turned into JSON is dropped, and nothing happens while no handler is
     * registered.
     */
    override fun onEvent(s: String?, bundle: Bundle) {
        val handler = value as BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(bundle, s)
                val core = handler.core
                val timestamp = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(LogTask(core, timestamp, breadcrumb, 0))
            } catch (ignored: JSONException) {
            }
        }
    }

    /**
     * value must be an AnalyticsConnectorImpl; a null bundle is forwarded as is.
     */
    override fun logEvent(bundle: Bundle?) {
        (value as AnalyticsConnectorImpl).sendEvent("clx", "_ae", bundle)
    }

    /**
     * Guard for reads that can't yield null: with nullable false, a pending JSON null throws
     * NullPointerException without being consumed. With nullable true it does nothing.
     */
    fun checkNullable(nullable: Boolean) {
        if (!nullable && (value as JsonStreamReader).peek() == JsonToken.NULL) {
            throw NullPointerException("corrupted response reader, expected non null value")
        }
    }

    /**
     * value holds the threshold; lvl passes when it compares equal to or greater than that
     * threshold.
     */
    fun isLoggable(lvl: Level): Boolean {
        return (value as Level).compareTo(lvl) <= 0
    }

    /**
     * Skips up to count bytes and returns how many were actually skipped. InputStream.skip may
     * return 0 before the end, so one read() tells a stall from end of stream. For example, count
     * 5 with 3 bytes left returns 3, and a negative count returns 0.
     */
    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        while (remaining > 0L) {
            val stream = value as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                // Couldn't read a byte, we must be at EOF.
                break
            }
            // We skipped 1 for that read.
            remaining -= 1L
        }
        return count - remaining
    }

    /**
     * Fetches the transport factory from the provider on every call, then schedules the event with
     * JSON encoding and default priority. The transformer is built around this holder with 2.
     */
    fun sendSessionEvent(sessionEvent: SessionEvent) {
        val factory = (value as Provider<*>).get() as TransportFactory
        val encoding = Encoding("json")
        val transformer = Adapter(this, 2)
        (factory as DefaultTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(Event(sessionEvent, Priority.DEFAULT, null), ResultHandler(11))
    }

    /**
     * Adapts the two-argument function in value to a predicate; the function must return a Boolean
     * or the cast throws.
     */
    override fun test(o: Any, o1: Any): Boolean {
        val result = (value as BinaryFunction<Any?, Any?, *>).invoke(o, o1)
        return result as Boolean
    }

    /**
     * Continuation on loaded settings: null finishes at once with a completed task. Otherwise the
     * returned task completes when both recording analytics and sending reports have finished,
     * using the UncaughtCrashTask stored by the two-argument constructor.
     */
    override fun then(o: Any?): Task<Void> {
        val task: Task<Void>
        if ((o as Settings?) == null) {
            task = Tasks.forResult(null)
        } else {
            val controller = (value as UncaughtCrashTask).controller
            task = Tasks.whenAll(
                CrashController.recordAnalytics(controller),
                controller.reports.sendReports(controller.workers.common, null)
            )
        }
        return task
    }

    /**
     * Reads a JSON array item by item through itemReader. A JSON null yields null only when
     * nullable is true. The scope is handled by hand: a scope is pushed and its index set to 0,
     * and after the last item it is popped and the parent's index advanced, so paths stay correct.
     * An empty array gives an empty list.
     */
    fun readList(nullable: Boolean, itemReader: ValueReader): ArrayList<Any?>? {
        checkNullable(nullable)
        val reader = value as JsonStreamReader
        var list: ArrayList<Any?>? = null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
        } else {
            // doPeek runs only when no token is pending; code 3 is the array start, as the error
            // text shows.
            if ((reader.peeked.takeIf { it != 0 } ?: reader.doPeek()) != 3) {
                throw JsonFormatException("Expected BEGIN_ARRAY but was " + reader.peek() + " at path " + reader.getPath())
            }
            reader.push(1)
            val pathIndices = reader.pathIndices
            pathIndices[reader.stackSize - 1] = 0
            reader.peeked = 0
            list = ArrayList()
            while (reader.hasNext()) {
                // Each item reader gets this holder, so it reads from the same stream.
                list.add(itemReader.readItem(this))
            }
            // hasNext has returned false, so the next token must end the array.
            if ((reader.peeked.takeIf { it != 0 } ?: reader.doPeek()) != 4) {
                throw JsonFormatException("Expected END_ARRAY but was " + reader.peek() + " at path " + reader.getPath())
            }
            reader.stackSize--
            pathIndices[reader.stackSize - 1]++
            reader.peeked = 0
        }
        return list
    }

    /**
     * Accepts a single-quoted, double-quoted or unquoted name, clears the pending token, and
     * records the name in the current scope so later error paths include it.
     */
    fun nextName(): String {
        val reader = value as JsonStreamReader
        val name: String
        when (reader.peeked.takeIf { it != 0 } ?: reader.doPeek()) {
            12 -> name = reader.nextQuotedValue(JsonStreamReader.SINGLE_QUOTE_OR_SLASH)
            13 -> name = reader.nextQuotedValue(JsonStreamReader.DOUBLE_QUOTE_OR_SLASH)
            14 -> name = reader.nextUnquotedValue()
            else -> throw JsonFormatException("Expected a name but was " + reader.peek() + " at path " + reader.getPath())
        }
        reader.peeked = 0
        reader.pathNames[reader.stackSize - 1] = name
        return name
    }

    /**
     * Converts the next scalar. A null becomes null via skipValue, a boolean becomes a Boolean,
     * and a LONG token becomes a BigDecimal of the long. A NUMBER token becomes a BigDecimal of
     * its text, and anything else goes to nextString.
     */
    fun readValue(): Any? {
        val reader = value as JsonStreamReader
        var result: Any? = null
        if (reader.peek() == JsonToken.NULL) {
            skipValue()
        } else {
            val isBoolean = reader.peek() == JsonToken.BOOLEAN
            val pathIndices = reader.pathIndices
            if (isBoolean) {
                checkNullable(false)
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                } else {
                    val flag: Boolean
                    when (reader.peeked.takeIf { it != 0 } ?: reader.doPeek()) {
                        // Codes 5 and 6 are the two boolean literals; consuming one clears peeked
                        // and advances the path index.
                        5 -> {
                            reader.peeked = 0
                            pathIndices[reader.stackSize - 1]++
                            flag = true
                        }
                        6 -> {
                            reader.peeked = 0
                            pathIndices[reader.stackSize - 1]++
                            flag = false
                        }
                        else -> throw JsonFormatException(
                            "Expected a boolean but was " + reader.peek() + " at path " + reader.getPath()
                        )
                    }
                    result = flag
                }
            } else if (reader.peek() == JsonToken.LONG) {
                checkNullable(false)
                var number: Long? = null
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                } else {
                    // Tries the cheapest source first: an already parsed long (code 15), then
                    // buffered number text (16) or a quoted string parsed as a long. Text that
                    // isn't a plain long falls through to the double parsing below.
                    val peeked = reader.peeked.takeIf { it != 0 } ?: reader.doPeek()
                    var parsed: Long? = null
                    if (peeked == 15) {
                        reader.peeked = 0
                        pathIndices[reader.stackSize - 1]++
                        parsed = reader.peekedLong
                    } else {
                        // For code 16 only the text is read here; parsed stays null, so the double
                        // path below finishes the conversion.
                        if (peeked == 16) {
                            reader.peekedString =
                                reader.buffer.readString(reader.peekedNumberLength.toLong(), Charsets.UTF_8)
                        } else if (peeked == 9 || peeked == 8) {
                            val quoted = reader.nextQuotedValue(
                                if (peeked == 9) JsonStreamReader.DOUBLE_QUOTE_OR_SLASH else JsonStreamReader.SINGLE_QUOTE_OR_SLASH
                            )
                            reader.peekedString = quoted
                            try {
                                parsed = quoted!!.toLong()
                                reader.peeked = 0
                                pathIndices[reader.stackSize - 1]++
                            } catch (ignored: NumberFormatException) {
                            }
                        } else if (peeked != 11) {
                            throw JsonFormatException(
                                "Expected a long but was " + reader.peek() + " at path " + reader.getPath()
                            )
                        }
                        // Fallback through Double: "1.0" parses to 1.0 and becomes 1, which is
                        // accepted; "abc" throws at parsing.
                        if (parsed == null) {
                            // Setting peeked to 11 records that the token's text is held in
                            // peekedString, the form that case 11 of nextString reads.
                            reader.peeked = 11
                            val asDouble: Double
                            try {
                                asDouble = reader.peekedString!!.toDouble()
                            } catch (e: NumberFormatException) {
                                throw JsonFormatException(
                                    "Expected a long but was " + reader.peekedString + " at path " + reader.getPath()
                                )
                            }
                            val asLong = asDouble.toLong()
                            // The round-trip rejects fractions and values beyond the Long range.
                            // For example, 1.5 becomes 1, and 1.0 is not 1.5, so it throws.
                            if (asLong.toDouble() != asDouble) {
                                throw JsonFormatException(
                                    "Expected a long but was " + reader.peekedString + " at path " + reader.getPath()
                                )
                            }
                            reader.peekedString = null
                            reader.peeked = 0
                            pathIndices[reader.stackSize - 1]++
                            parsed = asLong
                        }
                    }
                    number = parsed
                }
                // number is non-null here because checkNullable has already rejected a null token.
                result = BigDecimal(number!!)
            } else if (reader.peek() == JsonToken.NUMBER) {
                // Building from the text keeps every digit of a NUMBER token.
                result = BigDecimal(nextString()!!)
            } else {
                result = nextString()
            }
        }
        return result
    }

    /**
     * Returns the next scalar as text: a parsed long is printed, buffered number text is read as
     * UTF-8, and quoted and unquoted strings come from the reader. A pending peekedString is
     * handed over and cleared. Booleans and container tokens throw, and the scope's index advances
     * once per value.
     */
    fun nextString(): String? {
        checkNullable(false)
        val reader = value as JsonStreamReader
        var text: String? = null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
        } else {
            val peeked = reader.peeked.takeIf { it != 0 } ?: reader.doPeek()
            if (peeked == 15) {
                text = reader.peekedLong.toString()
            } else if (peeked == 16) {
                text = reader.buffer.readString(reader.peekedNumberLength.toLong(), Charsets.UTF_8)
            } else {
                when (peeked) {
                    8 -> text = reader.nextQuotedValue(JsonStreamReader.SINGLE_QUOTE_OR_SLASH)
                    9 -> text = reader.nextQuotedValue(JsonStreamReader.DOUBLE_QUOTE_OR_SLASH)
                    10 -> text = reader.nextUnquotedValue()
                    11 -> {
                        val pending = reader.peekedString
                        if (pending != null) {
                            reader.peekedString = null
                            text = pending
                        }
                    }
                    else -> throw JsonFormatException(
                        "Expected a string but was " + reader.peek() + " at path " + reader.getPath()
                    )
                }
            }
            reader.peeked = 0
            reader.pathIndices[reader.stackSize - 1]++
        }
        return text
    }

    /**
     * Queues the crash task on the common worker and blocks the calling thread until that task
     * completes, ignoring any failure of the wait. Locking the controller makes concurrent crashes
     * take turns.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, ex: Throwable) {
        val controller = value as CrashController
        synchronized(controller) {
            Objects.toString(ex)
            thread.name
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.common
            val crashTask = UncaughtCrashTask(controller, currentTimeMillis, ex, thread, settingsProvider)
            val task = synchronized(worker.lock) {
                // Chaining onto tail under the worker's lock makes this task start only after all
                // earlier queued work has finished.
                worker.tail = worker.tail.continueWithTask(worker.executor, ChainedContinuation(crashTask, 17))
                worker.tail
            }
            try {
                TaskUtils.await(task)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Reads a non-null array. DataHolder(this, 1) puts this holder in the item reader's value, so
     * readItem comes back here for nested containers.
     */
    fun readArray(): ArrayList<Any?>? {
        return readList(false, DataHolder(this, 1))
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Keeps a read-only shallow copy of the accumulator's changes as they are now; later changes
     * to the accumulator do not show here.
     */
    constructor(accumulator: ChangeAccumulator) {
        kind = 14
        value = Collections.unmodifiableMap(HashMap(accumulator.changes))
    }

    constructor(context: Context) {
        kind = 5
        value = androidx.emoji2.text.n(context, 1)
    }

    /**
     * Picks a default payload by kind: 17 gives the Converter that build wraps, 18 a LoaderCache,
     * 23 a nested holder of kind 18, and any other kind an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> value = Converter(7)
            18 -> value = LoaderCache(500L)
            23 -> value = DataHolder(18)
            else -> value = HashSet<Any?>()
        }
    }

    /**
     * sendSessionEvent asks this provider for a transport factory on each send.
     */
    constructor(transportFactoryProvider: Provider<*>) {
        kind = 8
        value = transportFactoryProvider
    }

    constructor(view: TextView) {
        kind = 22
        value = TextViewHelper(view)
    }

    constructor(text: EditText) {
        kind = 21
        value = EditTextHelper(text)
    }

    /**
     * s is not stored; then reads the crash controller from this task.
     */
    constructor(crashTask: UncaughtCrashTask, s: String?) {
        kind = 29
        value = crashTask
    }

    companion object {
        /**
         * Volatile, so a holder assigned on one thread is seen by reads on others.
         */
        @JvmField
        @Volatile
        var instance: DataHolder? = null

        /**
         * Builds an object holding the event name and a nested object of every bundle entry. A
         * null name leaves the name key out, because JSONObject.put removes a key given null. A
         * non-finite number throws JSONException, which onEvent catches.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, s: String?): String {
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            for (key in bundle.keySet()) {
                jSONObject2.put(key, bundle.get(key))
            }
            jSONObject.put("name", s)
            jSONObject.put("parameters", jSONObject2)
            return jSONObject.toString()
        }

        // No-op logger.
        @JvmStatic
        fun log(level: Level, msg: String) {
        }
    }
}
