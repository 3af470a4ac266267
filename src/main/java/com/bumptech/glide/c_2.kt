/*
 * Defines an abstract base whose subclasses supply the field writers, and gives it view-alpha and
 * view-flag helpers that try a platform path first and fall back. Each fallback outcome is cached
 * in companion fields shared by every instance. The companion holds static helpers: a tagged
 * binary encoder for key/value data with a matching value decoder, tree walks and layout-node
 * search and ordering, bit and array searches, and email field binding. It also resolves ".sv"
 * placeholders into a timestamp or an incremented number, using the map built by timestampNow.
 * Catalog tab titles, backgrounds and fragments are chosen by position.
 */
package com.bumptech.glide

import a2.j_2
import app.catalog.accessories.AccessoriesFragment
import aj.a0_2
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.w_2
import androidx.work.c0_2
import app.address.BaseBindingFragment
import binding.BindingUtils
import c4.g0_2
import app.catalog.CatalogPagerFragment
import app.catalog.pager.AccessoriesPagerFragment
import app.catalog.pager.CategoryTabsFragment
import com.google.android.material.textfield.TextInputLayout
import com.wellarix.domain.catalog.CategoryType
import quaretia.CatalogTab
import eb.x_2
import form.InputForm
import input.EmailField
import input.InputDefaults
import input.ToStringMapper
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import pj.u_2
import app.config.DrawableResources
import app.config.StringResources2
import rj.n
import x4.b0_2
import yi.w0_2
import z4.p_2

/**
 * Concrete subclasses must implement the six write hooks; the view helpers below are open and
 * share the companion's cached flags.
 */
abstract class c_2 : y0.g_2, p_2 {
    /**
     * Nullable values let a subclass decide how an absent double or int is written for the given
     * field.
     */
    abstract fun writeDouble(field: b0_2, value: Double?)

    abstract fun writeMarshaller(marshaller: z4.k_2)

    abstract fun writeInt(field: b0_2, value: Int?)

    abstract fun writeList(field: b0_2, values: List<*>?, itemWriter: Function2<*, *, *>)

    abstract fun writeObject(field: b0_2, marshaller: z4.k_2?)

    abstract fun writeValue(value: Any?, field: b0_2)

    /**
     * Tries g0_2.a(view) while the shared flag is still true and returns its result; otherwise
     * reads the plain alpha property.
     */
    open fun getViewAlpha(view: View): Float {
        if (transitionAlphaSupported) {
            try {
                return g0_2.a(view)
            } catch (e: NoSuchMethodError) {
                // The first NoSuchMethodError clears the flag for every instance, so later calls
                // skip the try and use view.alpha directly.
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Same fallback as getViewAlpha; the early return keeps the alpha from being set twice when
     * g0_2.b succeeds.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (transitionAlphaSupported) {
            try {
                g0_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    // Replaces the visibility bits of the hidden View.mViewFlags field through reflection
    open fun setViewFlags(view: View, flags: Int) {
        // The field lookup runs only once. The fetched flag is set even when the field is missing,
        // so viewFlagsField stays null and later calls do nothing.
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsFieldFetched = true
        }
        viewFlagsField?.let { field ->
            try {
                val value = field.getInt(view)
                // Clears the bits worth 4 and 8, then ORs in flags unmasked. Example: 28 and not
                // 12 gives 16, and with flags 4 the result is 20. An IllegalAccessException leaves
                // the view unchanged.
                field.setInt(view, (value and 12.inv()) or flags)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {
        /**
         * Starts true and is only ever set to false, by either alpha helper.
         */
        @JvmField
        var transitionAlphaSupported: Boolean = true

        /**
         * Null until the reflective lookup succeeds; read by setViewFlags on every call.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Marks that the lookup was attempted, whether or not it found the field.
         */
        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        /**
         * Loaded lazily by sendUnityMessage. It stays uninitialized if loading fails, so the next
         * call retries.
         */
        lateinit var unityPlayer: Class<*>

        @JvmStatic
        fun then(element: m0.f_2, other: m0.g_2): m0.g_2 {
            // Returns element unchanged when other is the m0.e_2.a instance; otherwise wraps both
            // in m0.b_2 with element first.
            return if (other === m0.e_2.a) element else m0.b_2(element, other)
        }

        @JvmStatic
        fun serializeData(data: androidx.work.k_2): ByteArray {
            return try {
                val stream = ByteArrayOutputStream()
                DataOutputStream(stream).use { out ->
                    // header: magic number and format version
                    out.writeShort(-21521)
                    out.writeShort(1)
                    // The count comes before the entries so a reader knows how many tag/value/key
                    // groups follow. A non-String key fails the cast below.
                    out.writeInt(data.a.size)
                    for (entry in data.a.entries) {
                        writeEntry(out, entry.key as String, entry.value)
                    }
                    out.flush()
                    // out.size() includes the 8 header bytes. The limit is checked only after
                    // every entry has been encoded.
                    if (out.size() > 10240) {
                        throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
                    }
                    stream.toByteArray()
                }
            } catch (e: IOException) {
                c0_2.a()
                ByteArray(0)
            }
        }

        // Writes the type tag and the value, followed by the key
        @JvmStatic
        @Throws(IOException::class)
        fun writeEntry(stream: DataOutputStream, key: String, value: Any?) {
            // Each entry is a tag byte, then the payload, then the key. Example: Int 5 under key
            // "a" takes 1 + 4 + 3 = 8 bytes. Null has a tag and no payload.
            when (value) {
                null -> stream.writeByte(0)
                is Boolean -> {
                    stream.writeByte(1)
                    stream.writeBoolean(value)
                }
                is Byte -> {
                    stream.writeByte(2)
                    stream.writeByte(value.toInt())
                }
                is Int -> {
                    stream.writeByte(3)
                    stream.writeInt(value)
                }
                is Long -> {
                    stream.writeByte(4)
                    stream.writeLong(value)
                }
                is Float -> {
                    stream.writeByte(5)
                    stream.writeFloat(value)
                }
                is Double -> {
                    stream.writeByte(6)
                    stream.writeDouble(value)
                }
                is String -> {
                    stream.writeByte(7)
                    stream.writeUTF(value)
                }
                is Array<*> -> {
                    // Only boxed object arrays reach this branch. Primitive arrays such as
                    // IntArray are not Array<*>, so they fall to the final else and throw.
                    val type = when (value::class) {
                        Array<Boolean>::class -> 8
                        Array<Byte>::class -> 9
                        Array<Int>::class -> 10
                        Array<Long>::class -> 11
                        Array<Float>::class -> 12
                        Array<Double>::class -> 13
                        Array<String>::class -> 14
                        else -> throw IllegalArgumentException("Unsupported value type " + value::class.qualifiedName)
                    }
                    stream.writeByte(type)
                    // The length comes before the elements, matching the readInt that sizes the
                    // array in readValue.
                    stream.writeInt(value.size)
                    for (element in value) {
                        when (type) {
                            // Null elements become false, 0 or 0.0 and come back as those values.
                            // Null strings are written as the sentinel string, which readValue
                            // turns back into null.
                            8 -> stream.writeBoolean(element as? Boolean ?: false)
                            9 -> stream.writeByte((element as? Byte)?.toInt() ?: 0)
                            10 -> stream.writeInt(element as? Int ?: 0)
                            11 -> stream.writeLong(element as? Long ?: 0L)
                            12 -> stream.writeFloat(element as? Float ?: 0.0f)
                            13 -> stream.writeDouble(element as? Double ?: 0.0)
                            14 -> stream.writeUTF(element as? String ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                        }
                    }
                }
                else -> throw IllegalArgumentException("Unsupported value type " + value::class.simpleName)
            }
            // writeUTF throws UTFDataFormatException, an IOException, for a key or string longer
            // than 65535 encoded bytes, so serializeData then returns an empty array.
            stream.writeUTF(key)
        }

        // Depth-first walk that calls head on entering and tail on leaving each node
        @JvmStatic
        fun traverse(visitor: n, root: u_2) {
            // Iterative, with no recursion. It descends to node.k()[0] while node.f() is positive
            // and otherwise climbs through a_2 while o() is null, keeping depth in step.
            var node: u_2? = root
            var depth = 0
            while (node != null) {
                visitor.i(node, depth)
                if (node.f() > 0) {
                    node = node.k()[0] as u_2
                    depth++
                } else {
                    // The depth guard stops the climb at the root's level, so the walk never goes
                    // above root.
                    while (node!!.o() == null && depth > 0) {
                        visitor.h(node, depth)
                        node = node.a_2
                        depth--
                    }
                    // After the leaving call for root the loop ends, so root's o() is never
                    // followed.
                    visitor.h(node!!, depth)
                    if (node === root) node = null
                    else node = node.o()
                }
            }
        }

        // Index of the lowest set bit, or -1 when no bit is set
        @JvmStatic
        fun lowestSetBitIndex(value: Long): Int {
            // Halves the search window at each step; only the low bits are tested, so the
            // arithmetic shift on negative values does no harm.
            var c = 0
            var v = value
            if (v and 0xFFFFFFFFL == 0L) {
                c = 32
                v = v shr 32
            }
            if (v and 0xFFFFL == 0L) {
                c += 16
                v = v shr 16
            }
            if (v and 0xFFL == 0L) {
                c += 8
                v = v shr 8
            }
            if (v and 0xFL == 0L) {
                c += 4
                v = v shr 4
            }
            // Example: 256 passes the 32- and 16-bit checks, fails the 8-bit check (c = 8, v = 1),
            // so the result is 8. Zero falls through every test to -1. Long.MIN_VALUE gives 63.
            return if (v and 1L != 0L) c else if (v and 2L != 0L) c + 1 else if (v and 4L != 0L) c + 2 else if (v and 8L != 0L) c + 3 else -1
        }

        @JvmStatic
        fun matches(element: m0.f_2, predicate: (m0.f_2) -> Boolean): Boolean {
            // Tests only this element; there are no nested elements to visit.
            return predicate.invoke(element)
        }

        // Returns the index of key, or -(insertion point + 1) when it is absent
        @JvmStatic
        fun binarySearch(key: Int, arr: IntArray): Int {
            // arr must be sorted ascending. With duplicates, any matching index may be returned,
            // and an empty array gives -1.
            var i = 0
            var j = arr.size - 1
            while (i <= j) {
                // ushr keeps the midpoint correct even when i + j overflows Int.
                val k = (i + j) ushr 1
                val value = arr[k]
                if (key > value) i = k + 1 else if (key >= value) return k else j = k - 1
            }
            // Example: key 6 in [2, 5, 9] ends with i = 2 and returns -3, meaning insertion point
            // 2.
            return -(i + 1)
        }

        @JvmStatic
        fun EmailField.bindTo(editText: EditText) {
            // The same flag object is handed both to the observer registered on textState and to
            // the filter on the edit text's changes, so both see one shared value.
            val booleanFlag = Ref.BooleanRef()
            booleanFlag.element = false
            r4.f_2.d(textState, b0.e_2(15, editText, booleanFlag))
            r4.f_2.d(editTextState, w_2(editText, 23))
            val changes = dd.d_2(editText, 1)
            val change = ad.a(changes, 0).filter(r4.c_2(10, this, booleanFlag)).map(ToStringMapper.INSTANCE)
            // Filtered changes are mapped with ToStringMapper before reaching textInput, while
            // editor events are bound to editorEvents unfiltered.
            BindingUtils.bind(change, textInput)
            BindingUtils.bind(dd.d_2(editText, 0), editorEvents)
        }

        @JvmStatic
        fun EmailField.bindTo(textInputLayout: TextInputLayout) {
            // The !! throws if the layout has no edit text. The edit text is bound before the
            // layout state is observed.
            val editText = textInputLayout.editText!!
            bindTo(editText)
            r4.f_2.d(layoutState, be.e_2(textInputLayout, 1))
        }

        @JvmStatic
        fun g(view: View?, id: Int): View? = findViewInChildren(view, id)

        @JvmStatic
        fun findViewInChildren(view: View?, id: Int): View? {
            // A null or non-group view yields null. The view itself is never matched, only its
            // children and their descendants, searched in child index order.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        fun findFirst(node: a1.w_2, predicate: (a1.w_2) -> Boolean): a1.w_2? {
            // Pre-order depth-first search: the node is tested before its children, and the first
            // match ends the search.
            if (predicate.invoke(node)) {
                return node
            }
            val children = node.h()
            var i = 0
            val size = children.a.c
            while (i < size) {
                val result = findFirst(children.get(i) as a1.w_2, predicate)
                if (result != null) return result
                i++
            }
            return null
        }

        // Adds the modifier nodes of the children in sorted order, descending into children without one
        @JvmStatic
        fun addSortedChildren(layoutNode: a1.w_2, result: ArrayList<Any?>) {
            // Nodes whose p() is false contribute nothing, and neither do their descendants.
            if (!layoutNode.p()) return

            val nLay = layoutNode.h()
            val nodes = ArrayList<d1.d_2>()
            val size = nLay.a.c
            for (i in 0 until size) {
                val child = nLay.get(i) as a1.w_2
                if (child.p()) {
                    nodes.add(d1.d_2(layoutNode, child))
                }
            }
            // Java's sort can throw IllegalArgumentException when comparisons are inconsistent, so
            // the sort is retried with the Location setting. The static d1.d_2.e keeps whichever
            // value was set last.
            val sorted: MutableList<d1.d_2> = try {
                d1.d_2.e = d1.b_2.Stripe
                nodes.toMutableList().apply { sort() }
            } catch (e: IllegalArgumentException) {
                d1.d_2.e = d1.b_2.Location
                nodes.toMutableList().apply { sort() }
            }
            val layoutNodes = ArrayList<Any?>(sorted.size)
            for (index in 0 until sorted.size) {
                // Collects the b value of each sorted wrapper, which is cast back to a1.w_2 below.
                layoutNodes.add(sorted[index].b)
            }
            for (layoutChild in layoutNodes) {
                val child = layoutChild as a1.w_2
                // A child with a node from b7.m.r contributes that node; otherwise its own
                // children are added recursively, keeping the sorted order at each level.
                val modNode = b7.m.r(child)
                if (modNode != null) result.add(modNode)
                else addSortedChildren(child, result)
            }
        }

        @JvmStatic
        fun serializePolymorphic(serializer: ui.e_2, encoder: a0_2, value: Any): ui.b_2 {
            val module = encoder.b() as bj.a
            val baseClass: KClass<*> = serializer.a
            var found: ui.b_2? = null
            // Lookups run only when value is an instance of the base class. The per-class map is
            // tried before the module's default function for that base.
            if (baseClass.javaObjectType.isInstance(value)) {
                val byClass = module.b.get(baseClass) as Map<*, *>?
                found = byClass?.get(value::class) as ui.b_2?
                if (found == null) {
                    val byInstance: Any? = module.c.get(baseClass)
                    val function = if (byInstance is Function1<*, *>) byInstance as Function1<Any?, Any?> else null
                    found = function?.invoke(value) as ui.b_2?
                }
            }
            // When no serializer is found, w0_2.i receives the subclass's simple name, or its
            // toString when the name is null, along with the base class.
            if (found == null) {
                val subClass = value::class
                val simpleName = subClass.simpleName
                w0_2.i(simpleName ?: subClass.toString(), baseClass)
            }
            return found
        }

        @JvmStatic
        fun resolveNode(layoutNode: a1.w_2): a1.a0_2? {
            var result: a1.a0_2? = b7.m.q(layoutNode)
            if (result == null) {
                result = b7.m.r(layoutNode)
                if (result == null) {
                    result = layoutNode.I
                }
            }
            return result
        }

        @JvmStatic
        fun foldIn(element: m0.f_2, initial: Any?, operation: (Any?, m0.f_2) -> Any?): Any? {
            // A single element folds once: initial is passed first to foldIn and second to
            // foldOut.
            return operation.invoke(initial, element)
        }

        @JvmStatic
        fun foldOut(element: m0.f_2, initial: Any?, operation: (m0.f_2, Any?) -> Any?): Any? {
            return operation.invoke(element, initial)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readValue(inputStream: DataInputStream, type: Byte): Serializable? {
            // The tag is read separately and the key is not read here; the payload layout mirrors
            // writeEntry. A negative array length makes the Array constructor throw.
            val value: Any? = when (type.toInt()) {
                0 -> null
                1 -> inputStream.readBoolean()
                2 -> inputStream.readByte()
                3 -> inputStream.readInt()
                4 -> inputStream.readLong()
                5 -> inputStream.readFloat()
                6 -> inputStream.readDouble()
                7 -> inputStream.readUTF()
                8 -> Array<Boolean>(inputStream.readInt()) { inputStream.readBoolean() }
                9 -> Array<Byte>(inputStream.readInt()) { inputStream.readByte() }
                10 -> Array<Int>(inputStream.readInt()) { inputStream.readInt() }
                11 -> Array<Long>(inputStream.readInt()) { inputStream.readLong() }
                12 -> Array<Float>(inputStream.readInt()) { inputStream.readFloat() }
                13 -> Array<Double>(inputStream.readInt()) { inputStream.readDouble() }
                14 -> Array<String?>(inputStream.readInt()) {
                    val str = inputStream.readUTF()
                    // Only string arrays restore null elements, by recognizing the sentinel
                    // written by writeEntry.
                    if (str == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else str
                }
                else -> throw IllegalStateException("Unsupported type $type")
            }
            return value as Serializable?
        }

        @JvmStatic
        fun timestampNow(clock: za.a): HashMap<*, *> {
            val map = HashMap<Any?, Any?>()
            // resolveDeferredValue reads this "timestamp" entry when a ".sv" placeholder asks for
            // it.
            map["timestamp"] = clock.a()
            return map
        }

        @JvmStatic
        fun getTabBackground(context: Activity, position: Int): Drawable? {
            // Matches the tab's position property. Any other position yields null, and the
            // activity's theme resolves the drawable.
            return when (position) {
                CatalogTab.CAPSULES.position -> j_2.a(
                    context.resources, DrawableResources.tab_background_capsules, context.theme
                )
                CatalogTab.ACCESSORIES.position -> j_2.a(
                    context.resources, DrawableResources.tab_background_accessories, context.theme
                )
                else -> null
            }
        }

        @JvmStatic
        fun InputForm.inputControl(): EmailField {
            // The new field is attached to this form before it is returned.
            val emailField = EmailField(InputDefaults.DEFAULT)
            emailField.attach(this)
            return emailField
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            // Requires both the content scheme and the media authority; null gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun getTabTitle(context: Context?, position: Int): String? {
            return when (position) {
                // A null context yields null even for a known tab.
                CatalogTab.CAPSULES.position -> context?.getString(StringResources2.catalog_coffee_capsules)
                CatalogTab.ACCESSORIES.position -> context?.getString(StringResources2.catalog_accessories)
                else -> null
            }
        }

        // Returns the server value replacement for a ".sv" placeholder, or the value itself
        @JvmStatic
        fun resolveDeferredValue(value: Any?, holder: r4.c_2, serverValues: HashMap<*, *>): Any? {
            // Anything that is not a map with a ".sv" key is returned unchanged.
            if (value !is Map<*, *>) return value
            if (!value.containsKey(".sv")) return value

            val sv = value.get(".sv")
            var result: Any? = null
            if (sv is String) {
                // A string placeholder is replaced only by "timestamp" when serverValues has it.
                // Otherwise result stays null and the placeholder map is returned.
                if ("timestamp" == sv && serverValues.containsKey(sv)) {
                    result = serverValues.get(sv)
                }
            } else if (sv is Map<*, *>) {
                if (sv.containsKey("increment")) {
                    val incrementValue = sv.get("increment")
                    if (incrementValue is Number) {
                        // The increment itself is the fallback result when no numeric current
                        // value is found.
                        result = incrementValue
                        val writes = ArrayList<Any?>()
                        val base = holder.c as wa.e_2
                        val update = holder.b as wa.q_2
                        var cache = update.a_2
                        var path = wa.e_2.d
                        var existing: x_2? = null
                        var node: wa.e_2 = base
                        // walk down the path until a cached server node is found
                        do {
                            // Moves along the path one key at a time, narrowing the cache, until
                            // node is empty or a cached value is found.
                            val key = node.j()
                            node = node.n()
                            path = path.c(key)
                            val relative = wa.e_2.m(path, base)
                            cache = if (key != null) cache.g(key) else za.f_2.d
                            val cached = cache.a as wa.k_2?
                            if (cached != null) {
                                existing = cached.c(relative)
                            }
                        } while (!node.isEmpty() && existing == null)
                        val current = update.b.a(base, existing, writes, true)
                        if (current.I() && current.getValue() is Number) {
                            val currentValue = current.getValue() as Number
                            // Whole-number types add as Long. Double or Float on either side
                            // switches to Double. Example: 2.5 + 1 gives 3.5.
                            if (result !is Double && result !is Float && currentValue !is Double && currentValue !is Float) {
                                val increment = incrementValue.toLong()
                                val previous = currentValue.toLong()
                                val sum = increment + previous
                                // fall back to double when the long addition overflows
                                result = if (((increment xor sum) and (previous xor sum)) >= 0L) {
                                    sum
                                } else {
                                    currentValue.toDouble() + incrementValue.toDouble()
                                }
                            } else {
                                result = currentValue.toDouble() + incrementValue.toDouble()
                            }
                        }
                    }
                }
            }
            return result ?: value
        }

        @JvmStatic
        fun resolveDeferredValues(write: wa.a, syncTree: wa.q_2, path: wa.e_2, serverValues: HashMap<*, *>): wa.a {
            // Starts from wa.a.b and adds each resolved entry under its own key, with a holder
            // built from syncTree and the child path.
            var result = wa.a.b
            for (entry in write.a as Iterable<Map.Entry<*, *>>) {
                val holder = r4.c_2(25, syncTree, path.d(entry.key as wa.e_2))
                result = result.a(entry.key as wa.e_2, resolveDeferredNode(entry.value as x_2, holder, serverValues))
            }
            return result
        }

        @JvmStatic
        fun resolveDeferredNode(node: x_2, holder: r4.c_2, serverValues: HashMap<*, *>): x_2 {
            val oldPriority = node.b().getValue()
            // The priority is resolved against the ".priority" child of the holder.
            val processedPriority = resolveDeferredValue(oldPriority, holder.m(eb.c_2.c(".priority")), serverValues)
            if (node.I()) {
                val processedValue = resolveDeferredValue(node.getValue(), holder, serverValues)
                // When the value and priority both resolve to equal values, the same node instance
                // is returned; otherwise a new leaf is built.
                if (processedValue!!.equals(node.getValue())) {
                    if (processedPriority === oldPriority || (processedPriority != null && oldPriority != null && processedPriority.equals(oldPriority))) {
                        return node
                    }
                }
                return r4.f_2.b(processedValue, k9.a.z(processedPriority))
            }
            // An empty node is returned as is, without applying the resolved priority.
            if (node.isEmpty()) {
                return node
            }
            val children = node as eb.g_2
            val resultHolder = r5.g_2(21, false)
            // resultHolder.b is seeded with the original children, passed to the child visitor and
            // read back afterwards.
            resultHolder.b = children
            children.c(wa.j_2(holder, serverValues, resultHolder), false)
            // The priority is reapplied only when it differs from the rebuilt node's current one.
            if (!(resultHolder.b as x_2).b().equals(processedPriority)) {
                return (resultHolder.b as x_2).N(k9.a.z(processedPriority))
            }
            return resultHolder.b as x_2
        }

        @JvmStatic
        fun createBelriNorFragment(position: Int): BaseBindingFragment {
            // Indexes CatalogTab.values(), so an out-of-range position throws. Because the when
            // has no else, CatalogTab has exactly these two entries.
            return when (CatalogTab.values()[position]) {
                CatalogTab.CAPSULES -> {
                    val bundle = Bundle()
                    // Both tabs get the same "openedFromEO" flag; only the fragment class differs.
                    bundle.putBoolean("openedFromEO", true)
                    CatalogPagerFragment(bundle)
                }
                CatalogTab.ACCESSORIES -> {
                    val bundle = Bundle()
                    bundle.putBoolean("openedFromEO", true)
                    AccessoriesFragment(bundle)
                }
            }
        }

        @JvmStatic
        fun createCategoryFragment(position: Int): BaseBindingFragment {
            // Position is treated as an ordinal here. getTabTitle and getTabBackground compare
            // against the position property instead.
            return when (CatalogTab.values()[position]) {
                CatalogTab.CAPSULES -> {
                    val bundle = Bundle()
                    // Each tab gets its own CategoryType under "categoryTypeKey".
                    bundle.putSerializable("categoryTypeKey", CategoryType.CAPSULES_ORIGINAL)
                    CategoryTabsFragment(bundle)
                }
                CatalogTab.ACCESSORIES -> {
                    val bundle = Bundle()
                    bundle.putSerializable("categoryTypeKey", CategoryType.ACCESSORIES_ORIGINAL)
                    AccessoriesPagerFragment(bundle)
                }
            }
        }

        // Forwards a message to the Unity player through reflection; failures are ignored
        @JvmStatic
        fun sendUnityMessage(methodName: String, message: String) {
            try {
                if (!::unityPlayer.isInitialized) {
                    // The class is cached after the first successful load, but the method is
                    // looked up again on every call.
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val method = unityPlayer.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                // For a static method, reflection ignores the receiver, so passing the Class
                // object works.
                method.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, message)
            } catch (e: Exception) {
            }
        }
    }
}
