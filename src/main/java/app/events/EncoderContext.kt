/*
 * Holds the shared state for two unrelated roles, and the constructor chosen decides which fields
 * mean what. Built from a string, it is a text-encoding cursor: position walks input, output
 * collects encoded characters, holder keeps the current SymbolSize and limit carries a value set
 * by the encoder. Built from a count, map, coordinator and block, it is a LayoutResult whose run()
 * invokes the block while Placement globals are temporarily overridden.
 */
package app.events

import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Lambda
import layout.LayoutResult
import layout.Placement
import node.LayoutCoordinator

class EncoderContext : LayoutResult {
    @JvmField
    val input: Any
    @JvmField
    var limit: Int = 0
    @JvmField
    var holder: Any? = null
    @JvmField
    var encoding: Any?
    @JvmField
    val output: Any
    @JvmField
    var position: Int = 0
    @JvmField
    var trailingCount: Int = 0

    constructor(str: String) {
        val bytes: ByteArray = str.toByteArray(StandardCharsets.ISO_8859_1)
        val sb: StringBuilder = StringBuilder(bytes.size)
        val length: Int = bytes.size
        // ISO-8859-1 turns an unmappable character into '?', so a '?' byte where the source has
        // another character rejects the whole string.
        for (i in 0 until length) {
            val b: Int = bytes[i].toInt()
            val c: Char = (b and 255).toChar()
            if (c == '?' && str[i] != '?') {
                throw IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.")
            }
            sb.append(c)
        }
        this.input = sb.toString()
        // encoding is the hint that ensureCapacity passes to SymbolSize.lookup.
        this.encoding = ShapeHint.FORCE_NONE
        this.output = StringBuilder(str.length)
        this.limit = -1
    }

    constructor(count: Int, limit: Int, params: Map<*, *>, coordinator: LayoutCoordinator, block: Function1<Any?, Any?>) {
        this.trailingCount = count
        this.encoding = params
        this.output = coordinator
        this.holder = block
        this.position = count
        this.limit = limit
        this.input = params
    }

    /**
     * The block runs with Placement.instance while parentSize is trailingCount and parentDirection
     * is the owner's direction; the saved values are written back once the block returns.
     */
    override fun run() {
        val scope = Placement.instance
        val direction = (this.output as LayoutCoordinator).owner.direction
        val savedSize = Placement.parentSize
        val savedDirection = Placement.parentDirection
        Placement.parentSize = trailingCount
        Placement.parentDirection = direction
        val block = this.holder as Function1<Any?, Any?>
        block.invoke(scope)
        Placement.parentSize = savedSize
        Placement.parentDirection = savedDirection
    }

    override fun getLimit(): Int {
        return this.limit
    }

    override fun getPosition(): Int {
        return this.position
    }

    override fun getParams(): Map<*, *> {
        return this.input as Map<*, *>
    }

    fun currentChar(): Char {
        return (this.input as String)[this.position]
    }

    fun hasRemaining(): Boolean {
        // The string constructor leaves trailingCount at 0, so there every character of input
        // counts.
        return this.position < (this.input as String).length - this.trailingCount
    }

    /**
     * A lookup happens only when no size is held or i exceeds its dataCapacity, so setting holder
     * to null forces the next call to look up again.
     */
    fun ensureCapacity(i: Int) {
        val info: SymbolSize? = this.holder as SymbolSize?
        if (info == null || i > info.dataCapacity) {
            this.holder = SymbolSize.lookup(i, this.encoding as ShapeHint)
        }
    }

    fun writeChar(c: Char) {
        (this.output as StringBuilder).append(c)
    }
}
