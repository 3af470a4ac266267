/*
 * Bundles many unrelated roles into one class, with the integer tag chosen by each constructor
 * deciding which objects go into first and second. Every method casts those two fields back to the
 * types its own role needs. The roles include a linked queue, a per-thread value store, a dialog
 * builder, a stack-trace trimmer, a DOM serialization visitor, single and completable observer
 * forwarding, a lock-guarded work token registry, view bounds lookup, transport backend discovery
 * and a work dependency query. Apart from the tag, first and second are the only state the methods
 * share.
 */
package app.dispatch2

import nodes.DepthMapFactory
import nodes.LayoutNode
import nodes.NodeComparator
import nodes.NodeTreeSet

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import reactive.CompletionObserver
import reactive.MaybeResultObserver
import reactive.SingleResultObserver
import reactive.Stream

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.firebase_auth_api.zzadk
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.RecaptchaActivity
import com.wellarix.extension.setVisible

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

import res.Colors
import res.Ids
import res.Layouts
import res.Styles

import recycler.BoundFlags
import recycler.BoundsCallback

import serializers.CacheEntry
import serializers.ClassValueMap
import serializers.SerializerCache

import providers.ValueProvider
import contracts.Contract
import trimming.StackTrimmer
import stacktrim.MiddleOutTrimmer
import visitors.NodeWalker
import dom.DomNode
import dom.OutputOptions
import markup.SerializationFailure
import queues.PlainQueue
import linked.LinkedNode
import database.DatabaseContext
import database.DbPath
import database.Repository
import database.TokenSource
import snapshot.ChildKey
import snapshot.ChildrenNode
import snapshot.HashBuilder
import snapshot.HashVersion
import snapshot.HashVisitor
import snapshot.LeafNode
import snapshot.SnapshotNode
import authapi.InternalAuth
import authtokens.TokenCallback
import dialogs.ButtonClickAction
import app.calendar.style.ButtonType
import dialogs.CancelListener
import dialogs.DialogButton
import dialogs.DialogConfig
import dialogs.DismissListener
import alerts.AlertBuilder
import alert.AlertParams
import alert.AlertWindow
import clicks.ViewClickStream
import consumers.ConsumerAdapter
import actions.BoundAction
import compat.ContextHelper
import threads.ThreadMaps
import threads.ThreadValueMap
import clocks.WallClock
import calls.TaggedCall
import eventstore.EventStore
import eventstore.SchemaHelper
import eventstore.StoreConfig
import suppliers.LazySupplier
import sources.ValueSource
import failures.Fatal
import composite.CombinedException
import singles.ErrorReturnSingle
import singles.SubscriptionRef
import disposal.DisposableSlots
import disposing.DisposableHandle
import peeking.SuccessPeekSingle
import search.QueryView
import sync.SyncWorker
import runnables.TaggedRunnable
import websocket.SocketEvent
import websocket.SocketSender
import sqlite.BoundQuery
import deferred.Deferred
import callbacks.TaggedHandler
import work.StartToken
import work.TokenRegistry

/**
 * Multi-purpose holder; [tag] selects which role an instance plays and how [first] and [second] are used.
 */
class TaggedHolder(
	@JvmField val tag: Int,
	@JvmField var first: Any?,
	@JvmField var second: Any?
) : ValueProvider<Any?>, Predicate<Any>, CompletionObserver, Contract, StackTrimmer, NodeWalker,
	SingleResultObserver<Any>, PlainQueue<Any?>, TokenSource, MaybeResultObserver<Any>, SerializerCache<Any?>,
	OnCompleteListener<Uri> {

	/**
	 * Stores the second parameter in second and the third in first. The marker is ignored and only
	 * makes this signature distinct from the primary constructor.
	 */
	constructor(tag: Int, second: Any?, first: Any?, marker: Boolean) : this(tag, first, second)

	/**
	 * Both fields start null, and the marker is ignored.
	 */
	constructor(tag: Int, marker: Boolean) : this(tag, null, null)

	/**
	 * Leaves second null, which getBackendFactory reads as "backend map not built yet".
	 */
	constructor(context: Context, tag: Int) : this(tag, context, null)

	/**
	 * Uses tag 0. Keeps the database in first, where dependentWorkIds reads it, and a
	 * DependencyInsertAdapter on that same database in second.
	 */
	constructor(database: WorkDatabase_Impl) : this(0, database, null) {
		second = DependencyInsertAdapter(database, 0)
	}

	/**
	 * Uses tag 17. The strategies in first are tried by trim, and the MiddleOutTrimmer in second
	 * is its last resort.
	 */
	constructor(strategies: Array<StackTrimmer>) : this(17, strategies, MiddleOutTrimmer(23))

	constructor(tag: Int) : this(tag, null, null) {
		// For tags 3, 16 and 22 the field types are fixed below. Any other tag gets the node-set
		// layout.
		when (tag) {
			// Tag 3 is a per-thread store. first holds the current map snapshot, starting at
			// ThreadMaps.EMPTY, and second is a plain lock object that set synchronizes on.
			3 -> {
				first = AtomicReference(ThreadMaps.EMPTY)
				second = Any()
			}
			16 -> {
				first = Rect()
				second = Rect()
			}
			// Tag 22 is a linked queue. The producer reference sits in first and the consumer
			// reference in second.
			22 -> {
				val producer = AtomicReference<LinkedNode>()
				first = producer
				val consumer = AtomicReference<LinkedNode>()
				second = consumer
				// Both references start at one shared sentinel node that holds no value. Because
				// both point to the same node, isEmpty reports true until the first offer.
				val node = LinkedNode()
				consumer.lazySet(node)
				producer.getAndSet(node)
			}
			else -> {
				// The depth map is created lazily with no synchronization. The tree set orders
				// nodes by NodeComparator(1), and addNode, removeNode and toString use it.
				first = lazy(LazyThreadSafetyMode.NONE, DepthMapFactory.INSTANCE)
				second = NodeTreeSet(NodeComparator(1))
			}
		}
	}

	/**
	 * Uses tag 5 for the dialog builder. The config starts with an empty icon list and an empty
	 * button map, and its null cancelable later counts as true in buildDialog.
	 */
	constructor(activity: Activity) : this(5, activity, null) {
		val icons = ArrayList<Any?>()
		val controlButtons = LinkedHashMap<ButtonType, DialogButton>()
		val config = DialogConfig()
		config.title = null
		config.message = null
		config.customView = null
		config.icons = icons
		config.controlButtons = controlButtons
		config.cancelable = null
		config.cancelCallback = null
		config.dismissCallback = null
		second = config
	}

	constructor(posts: List<*>, hashes: List<*>) : this(7, null, null) {
		// Needs exactly one fewer post than hashes. For example, three hashes need two posts; any
		// other count throws, so the holder is never built.
		if (posts.size != hashes.size - 1) {
			throw IllegalArgumentException("Number of posts need to be n-1 for n hashes in CompoundHash")
		}
		first = posts
		second = hashes
	}

	/**
	 * Uses tag 23, with second starting as an empty reference. getToken reads an InternalAuth from
	 * it, and while it is empty getToken reports a null token.
	 */
	constructor(deferred: Deferred) : this(23, deferred, AtomicReference<Any?>()) {
		deferred.whenAvailable(TaggedHandler(this, 4))
	}

	/**
	 * Uses tag 4. first holds the context's event target and second holds a logger named
	 * "EventRaiser".
	 */
	constructor(context: DatabaseContext) : this(4, context.eventTarget, context.logger("EventRaiser"))

	/**
	 * Uses tag 27. The ClassValueMap is built around this holder, and serializerFor reads cache
	 * entries from it.
	 */
	constructor(compute: Function1<*, *>) : this(27, compute, null) {
		second = ClassValueMap(this)
	}

	/**
	 * Uses tag 24 and installs this holder as the sender's handler. sendText locks on the sender
	 * in first, and postEvent runs work on the worker in second.
	 */
	constructor(worker: SyncWorker, sender: SocketSender) : this(24, sender, worker) {
		sender.handler = this
	}

	/**
	 * Uses tag 11. The fresh object in second is the lock that every token method synchronizes on
	 * before it touches the registry.
	 */
	constructor(delegate: TokenRegistry) : this(11, delegate, Any())

	/**
	 * Uses tag 21. The single BoundFlags in second is overwritten by every findView and
	 * isViewInBounds call, so one holder cannot serve two of those calls at once.
	 */
	constructor(callback: BoundsCallback) : this(21, callback, null) {
		val flags = BoundFlags()
		flags.flags = 0
		second = flags
	}

	/**
	 * Uses tag 28. Only second is set, and setShadowPadding reads it.
	 */
	constructor(card: CardView) : this(28, null, card)

	companion object {
		/** Appends a leaf's hash to the builder, or walks the children of a non-leaf node. */
		@JvmStatic
		fun hashNode(node: SnapshotNode, builder: HashBuilder) {
			// A leaf first makes sure a range is open and records the current depth as the depth
			// of the last leaf. It then appends the leaf's V2 hash text and notes that a comma is
			// needed before the next entry.
			if (node.isLeafNode()) {
				val leaf = node as LeafNode
				builder.ensureRange()
				builder.lastLeafDepth = builder.currentDepth
				builder.valueBuilder.append(leaf.hashRepresentation(HashVersion.V2))
				builder.needsComma = true
				val strategy = builder.splitStrategy
				// Closes the range once the built text is longer than the split threshold. It does
				// not close the range when the path at the current depth ends with the priority
				// key.
				if (builder.valueBuilder.length > strategy.threshold &&
					(builder.pathAt(builder.currentDepth).isEmpty() ||
						builder.pathAt(builder.currentDepth).back() != ChildKey.priorityKey)
				) {
					builder.endRange()
				}
			} else {
				// A non-leaf must be a non-empty ChildrenNode. Every child is then visited with a
				// HashVisitor that shares this builder.
				if (node.isEmpty()) {
					throw IllegalArgumentException("Can't calculate hash on empty node!")
				}
				if (node !is ChildrenNode) {
					throw IllegalStateException("Expected children node, but got: $node")
				}
				node.forEachChild(HashVisitor(builder), true)
			}
		}
	}

	/**
	 * Works only on a tag 5 holder, whose second is the DialogConfig.
	 */
	fun setTitle(title: String) {
		(second as DialogConfig).title = title
	}

	/**
	 * Reads the registry under the lock held in second, the same lock that hasToken, removeToken
	 * and removeTokens use.
	 */
	fun tokenFor(id: WorkId): StartToken? {
		return synchronized(second!!) {
			(first as TokenRegistry).tokenFor(id)
		}
	}

	override fun getToken(forceRefresh: Boolean, listener: TokenListener) {
		// If no auth object has been stored yet, the listener is called at once with null.
		// Otherwise both the success and the failure of the token task reach the listener through
		// TokenCallback wrappers.
		val auth = (second as AtomicReference<*>).get() as InternalAuth?
		if (auth != null) {
			(auth as FirebaseAuth).a(forceRefresh)
				.addOnSuccessListener(TokenCallback(listener))
				.addOnFailureListener(TokenCallback(listener))
		} else {
			listener.onToken(null)
		}
	}

	fun addNode(node: LayoutNode) {
		// A node that is not attached fails check with IllegalStateException before the set is
		// touched.
		check(node.isAttached())
		(second as NodeTreeSet).add(node)
	}

	fun hasToken(id: WorkId): Boolean {
		// The lookup takes the same lock as the writers, so it never sees the registry halfway
		// through a removal.
		return synchronized(second!!) {
			val registry = first as TokenRegistry
			registry.tokens.containsKey(id)
		}
	}

	override fun clear() {
		// Keeps polling, and stops when poll yields null or when the queue is empty after a
		// removal.
		while (poll() != null && !isEmpty()) {
		}
	}

	/**
	 * Builds the dialog from the tag 5 config. The header is hidden only when there is no title
	 * and the icon list is empty. The message is trimmed and hidden when null. A custom view, if
	 * set, is added and its divider shown. Buttons are added to the controls row in the order
	 * neutral, negative, positive.
	 */
	fun buildDialog(): AlertWindow {
		val style = Styles.CustomDialog
		val activity = first as Activity
		val builder = AlertBuilder(activity, style)
		val config = second as DialogConfig
		// A cancelable that was never set (null) makes the dialog cancelable.
		val cancelable = config.cancelable as Boolean?
		val isCancelable = cancelable ?: true
		val params = builder.params as AlertParams
		params.cancelable = isCancelable
		params.onCancelListener = CancelListener(this, 0)
		params.onDismissListener = DismissListener(this, 0)
		val view = LayoutInflater.from(activity).inflate(Layouts.custom_dialog, null)
		view.findViewById<TextView>(Ids.custom_dialog_title).text = config.title as CharSequence?
		if (config.title as CharSequence? == null && (config.icons as ArrayList<*>).isEmpty()) {
			view.findViewById<View>(Ids.custom_dialog_header).visibility = View.GONE
		}
		val messageView = view.findViewById<TextView>(Ids.custom_dialog_message)
		val message = config.message as CharSequence?
		messageView.text = message?.trim()
		if (config.message as CharSequence? == null) {
			messageView.visibility = View.GONE
		}
		val container = view.findViewById<FrameLayout>(Ids.customViewContainer)
		val customView = config.customView as ViewGroup?
		if (customView != null) {
			container.addView(customView)
			val divider = container.findViewById<View>(Ids.customViewContainerDivider)
			if (divider != null) {
				divider.setVisible(true)
			}
		}
		val header = view.findViewById<LinearLayout>(Ids.custom_dialog_header)
		val streams = ArrayList<Stream<*>>()
		val iterator = (config.icons as ArrayList<*>).iterator()
		// Only an empty icon list leads to a built dialog.
		if (!iterator.hasNext()) {
			val controls: ViewGroup = view.findViewById<LinearLayout>(Ids.custom_dialog_controls)
			val neutral = (config.controlButtons as LinkedHashMap<*, *>)[ButtonType.NEUTRAL] as DialogButton?
			if (neutral != null) {
				// The neutral and negative buttons use deepGrey and the positive one uses
				// colorAccent. Each button's click stream runs the button's action through
				// doOnNext.
				val button = createButton(neutral, Colors.deepGrey)
				val clicks: Stream<*> = ViewClickStream(button, 2)
				val action = ButtonClickAction(neutral, 0)
				streams.add(clicks.doOnNext(ConsumerAdapter(action, 23)))
				controls.addView(button)
			}
			val negative = (config.controlButtons as LinkedHashMap<*, *>)[ButtonType.NEGATIVE] as DialogButton?
			if (negative != null) {
				val button = createButton(negative, Colors.deepGrey)
				val clicks: Stream<*> = ViewClickStream(button, 2)
				val action = BoundAction(6, this, negative)
				streams.add(clicks.doOnNext(ConsumerAdapter(action, 24)))
				controls.addView(button)
			}
			val positive = (config.controlButtons as LinkedHashMap<*, *>)[ButtonType.POSITIVE] as DialogButton?
			if (positive != null) {
				val button = createButton(positive, Colors.colorAccent)
				val clicks: Stream<*> = ViewClickStream(button, 2)
				val action = ButtonClickAction(positive, 1)
				streams.add(clicks.doOnNext(ConsumerAdapter(action, 25)))
				controls.addView(button)
			}
			// The inflated view must be placed in params before create, or the dialog is built
			// without it.
			params.view = view
			val dialog = builder.create()
			// Subscribing waits until create has returned, because each subscriber wraps the
			// created dialog.
			for (clicks in streams) {
				clicks.subscribe(ConsumerAdapter(dialog, 26))
			}
			return dialog
		}
		// Icon entries cannot be rendered: a non-null entry fails its cast, a null one ends in a NullPointerException.
		if (iterator.next() != null) {
			throw ClassCastException()
		}
		val iconFrame: View = FrameLayout(activity)
		val frameWidth = dpToPx(32)
		val frameHeight = dpToPx(32)
		iconFrame.layoutParams = LinearLayout.LayoutParams(frameWidth, frameHeight)
		val iconView: View = ImageView(activity)
		val padding = dpToPx(2)
		iconView.setPadding(padding, padding, padding, padding)
		val iconWidth = dpToPx(32)
		val iconHeight = dpToPx(32)
		iconView.layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
		throw NullPointerException()
	}

	/**
	 * Builds a bold, all-caps, centered 14-unit label in the given color. Its foreground is the
	 * drawable that the theme's selectableItemBackground attribute resolves to.
	 */
	fun createButton(button: DialogButton, colorRes: Int): TextView {
		val context: Context = first as Activity
		val view = TextView(context)
		view.textSize = 14.0f
		view.setTypeface(null, 1)
		view.setTextColor(context.resources.getColor(colorRes))
		view.text = button.text
		val value = TypedValue()
		context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
		view.foreground = ContextHelper.getDrawable(context, value.resourceId)
		view.gravity = 17
		view.isAllCaps = true
		// A width of 0 with weight 1 makes the buttons share the row's width equally.
		view.layoutParams = LinearLayout.LayoutParams(0, -1, 1.0f)
		return view
	}

	fun dpToPx(dp: Int): Int {
		// Scales by the activity's display metrics and drops the fraction when converting to Int.
		return TypedValue.applyDimension(1, dp.toFloat(), (first as Activity).resources.displayMetrics).toInt()
	}

	override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		// An array of 1024 frames or fewer is returned unchanged. For example, 1024 frames come
		// back as is, while 1025 go through the strategies.
		if (elements.size <= 1024) {
			return elements
		}
		val strategies = first as Array<StackTrimmer>
		var trimmed = elements
		for (i in strategies.indices) {
			val strategy = strategies[i]
			// Stops trying strategies as soon as the result is at most 1024 frames long.
			if (trimmed.size <= 1024) {
				break
			}
			trimmed = strategy.trim(elements)
		}
		// If every strategy leaves more than 1024 frames, the MiddleOutTrimmer from second gets
		// the last word.
		return if (trimmed.size > 1024) (second as MiddleOutTrimmer).trim(trimmed) else trimmed
	}

	override fun get(): Any? {
		when (tag) {
			// Returns the value stored for the calling thread's id, or null if that thread never
			// called set. The read takes no lock because the map is replaced, not resized, when a
			// new thread is added.
			3 -> {
				val map = (first as AtomicReference<*>).get() as ThreadValueMap
				val index = map.indexOf(Thread.currentThread().id)
				return if (index >= 0) map.values[index] else null
			}
			else -> {
				// Every other tag builds a brand-new EventStore on each call, from the schema that
				// the LazySupplier in first provides and the ValueSource in second.
				val wallClock = WallClock()
				val uptimeClock = TaggedCall(29)
				val config = StoreConfig.DEFAULT
				val schema = (first as LazySupplier).get()
				return EventStore(wallClock, uptimeClock, config, schema as SchemaHelper, second as ValueSource)
			}
		}
	}

	override fun leave(node: DomNode, depth: Int) {
		// Text nodes get no closing markup, while every other node writes its closing part into
		// the shared StringBuilder.
		if (node.nodeName() != "#text") {
			try {
				node.writeClosing(first as StringBuilder, depth, second as OutputOptions)
			} catch (e: IOException) {
				// IOException is rethrown wrapped in SerializationFailure, both here and in enter.
				throw SerializationFailure(e)
			}
		}
	}

	override fun enter(node: DomNode, depth: Int) {
		try {
			node.writeOpening(first as StringBuilder, depth, second as OutputOptions)
			return
		} catch (e: IOException) {
			throw SerializationFailure(e)
		}
	}

	override fun isEmpty(): Boolean {
		// The queue is empty exactly when the consumer and producer references point at the same
		// node.
		return (second as AtomicReference<*>).get() === (first as AtomicReference<*>).get()
	}

	/** Returns the first child matching [preferredFlags], else the last one matching [acceptableFlags]. */
	fun findView(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
		// Walks from fromIndex toward toIndex, stepping by 1 or -1 and leaving toIndex itself out.
		// For example, 0 to 3 visits 0, 1, 2, and 3 to 0 visits 3, 2, 1. Equal indexes give null.
		var index = fromIndex
		val callback = first as BoundsCallback
		val parentStart = callback.parentStart()
		val parentEnd = callback.parentEnd()
		val step = if (toIndex > index) 1 else -1
		var acceptable: View? = null
		while (index != toIndex) {
			val child = when (callback.kind) {
				0 -> callback.host.childAt(index)
				else -> callback.host.childAt(index)
			}
			val childStart = callback.childStart(child)
			val childEnd = callback.childEnd(child)
			val flags = second as BoundFlags
			flags.rangeStart = parentStart
			flags.rangeEnd = parentEnd
			flags.childStart = childStart
			flags.childEnd = childEnd
			// A child matching the preferred flags ends the search at once. A flag value of 0
			// turns that check off.
			if (preferredFlags != 0) {
				flags.flags = preferredFlags
				if (flags.boundsMatch()) {
					return child
				}
			}
			// Each acceptable match replaces the previous one, so the last acceptable child seen
			// in walk order is returned.
			if (acceptableFlags != 0) {
				flags.flags = acceptableFlags
				if (flags.boundsMatch()) {
					acceptable = child
				}
			}
			index += step
		}
		return acceptable
	}

	/** Looks up the backend factory registered under "backend:" meta-data keys of the discovery service. */
	fun getBackendFactory(name: String): CctBackendFactory? {
		// The backend map is built on the first call and cached in second. A missing package
		// manager or an unknown service caches an empty map, so every later call returns null
		// without asking again.
		if (second == null) {
			val context = first as Context
			val metaData: BaseBundle? = try {
				val packageManager = context.packageManager
				if (packageManager != null) {
					val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
						ComponentName(context, TransportBackendDiscovery::class.java), 128
					)
					if (serviceInfo != null) serviceInfo.metaData else null
				} else {
					null
				}
			} catch (e: PackageManager.NameNotFoundException) {
				null
			}
			val map: Map<*, *>
			if (metaData == null) {
				map = Collections.emptyMap<Any, Any>()
			} else {
				val backends = HashMap<String, String>()
				for (key in metaData.keySet()) {
					val value = metaData.get(key)
					// Only String values under keys starting with "backend:" count. For example,
					// "backend:pkg.Factory" with value "a, b" maps both "a" and "b" to
					// "pkg.Factory", because the 8-character prefix is cut off the key.
					if (value is String && key.startsWith("backend:")) {
						for (entry in value.split(",")) {
							val backend = entry.trim()
							if (backend.isNotEmpty()) {
								backends[backend] = key.substring(8)
							}
						}
					}
				}
				map = backends
			}
			second = map
		}
		// An unregistered name returns null before any class loading is tried.
		val className = (second as Map<*, *>)[name] as String? ?: return null
		try {
			// The class must be a CctBackendFactory subclass with a no-argument constructor.
			return Class.forName(className).asSubclass(CctBackendFactory::class.java)
				.getDeclaredConstructor().newInstance()
		} catch (e: ClassNotFoundException) {
			StringBuilder("Class ").append(className).append(" is not found.")
		} catch (e: IllegalAccessException) {
			StringBuilder("Could not instantiate ").append(className).append(".")
		} catch (e: InstantiationException) {
			StringBuilder("Could not instantiate ").append(className).append(".")
		} catch (e: NoSuchMethodException) {
			"Could not instantiate ".plus(className)
		} catch (e: InvocationTargetException) {
			"Could not instantiate ".plus(className)
		}
		// Any of the caught loading or construction failures ends here with null.
		return null
	}

	fun dependentWorkIds(prerequisiteId: String): ArrayList<String> {
		// The query has one placeholder, which is bound to prerequisiteId below.
		val query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
		query.bindString(1, prerequisiteId)
		val database: WorkDatabase = first as WorkDatabase_Impl
		database.b()
		val cursor: Cursor = QueryUtil.query(database, query, false)
		try {
			// The list is sized to the cursor's row count, and column 0 holds each work_spec_id.
			val list = ArrayList<String>(cursor.count)
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0))
			}
			return list
		} finally {
			// The cursor is closed and the query released even when reading a row throws.
			cursor.close()
			query.release()
		}
	}

	fun child(key: ChildKey): TaggedHolder {
		// Returns a new tag 25 holder that shares the repository with a path one key deeper. This
		// holder's path is left unchanged.
		val path = (second as DbPath).child(key)
		return TaggedHolder(25, first as Repository, path)
	}

	fun isViewInBounds(view: View): Boolean {
		// Fills the shared BoundFlags the same way findView does, but with a fixed flag mask, and
		// reports whether this single view matches it.
		val callback = first as BoundsCallback
		val parentStart = callback.parentStart()
		val parentEnd = callback.parentEnd()
		val childStart = callback.childStart(view)
		val childEnd = callback.childEnd(view)
		val flags = second as BoundFlags
		flags.rangeStart = parentStart
		flags.rangeEnd = parentEnd
		flags.childStart = childStart
		flags.childEnd = childEnd
		flags.flags = 24579
		return flags.boundsMatch()
	}

	/**
	 * Looks up the cache entry by the Java class behind the given KClass.
	 */
	override fun serializerFor(key: KClass<*>) = ((second as ClassValueMap).get(key.java) as CacheEntry).serializer

	override fun offer(value: Any?): Boolean {
		// Null is rejected, because poll uses a null return to mean the queue is empty.
		if (value == null) {
			throw NullPointerException("Null is not a valid element")
		}
		val node = LinkedNode()
		node.value = value
		(first as AtomicReference<LinkedNode>).getAndSet(node).lazySet(node)
		return true
	}

	override fun onComplete(task: Task<Uri>) {
		// When nothing resolves a plain VIEW intent, the activity and application id are passed to
		// zzadk.zzb instead.
		val activity = first as RecaptchaActivity
		val intent = Intent("android.intent.action.VIEW")
		val info: ResolveInfo? = activity.packageManager.resolveActivity(intent, 0)
		val applicationId = second as String
		if (info != null) {
			val services: List<ResolveInfo>? = activity.packageManager
				.queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
			// When a custom tabs service exists, the URI is opened with a custom-tabs style
			// intent. Otherwise a plain VIEW intent carries the application id extra.
			if (services != null && !services.isEmpty()) {
				val viewIntent = Intent("android.intent.action.VIEW")
				// Adds the session extra, with a null binder, only if the intent has none yet.
				if (!viewIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
					val bundle = Bundle()
					bundle.putBinder("android.support.customtabs.extra.SESSION", null)
					viewIntent.putExtras(bundle)
				}
				viewIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
				viewIntent.putExtras(Bundle())
				viewIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
				viewIntent.addFlags(1073741824)
				viewIntent.addFlags(268435456)
				viewIntent.data = task.result
				ContextHelper.startActivity(activity, viewIntent, null)
			} else {
				val viewIntent = Intent("android.intent.action.VIEW", task.result)
				viewIntent.putExtra("com.android.browser.application_id", applicationId)
				viewIntent.addFlags(1073741824)
				viewIntent.addFlags(268435456)
				activity.startActivity(viewIntent)
			}
		} else {
			zzadk.zzb(activity, applicationId)
		}
	}

	override fun onError(e: Throwable) {
		when (tag) {
			// Tag 13 forwards the error to the completion observer in second, and tag 19 forwards
			// it to the downstream observer in first.
			13 -> {
				(second as CompletionObserver).onError(e)
				return
			}
			19 -> {
				(first as SingleResultObserver<Any>).onError(e)
				return
			}
			else -> {
				// Every other tag recovers from the error. The stored function maps it to a value,
				// or, when there is no function, the fixed value in source is used.
				val source = second as ErrorReturnSingle
				val function = source.valueFunction as Function<Throwable, Any?>?
				val observer = first as SingleResultObserver<Any>
				val value = if (function != null) {
					try {
						function.apply(e)
					} catch (ex: Throwable) {
						// Fatal throwables are rethrown. Any other failure of the function reaches
						// the observer combined with the original error.
						Fatal.throwIfFatal(ex)
						observer.onError(CombinedException(e, ex))
						return
					}
				} else {
					source.value
				}
				// A null recovery value is reported as a NullPointerException whose cause is the
				// original error.
				if (value == null) {
					val npe = NullPointerException("Value supplied was null")
					npe.initCause(e)
					observer.onError(npe)
				} else {
					observer.onSuccess(value)
				}
				return
			}
		}
	}

	override fun onSubscribe(d: DisposableHandle) {
		when (tag) {
			// Tag 13 keeps the handle in the SubscriptionRef held in first. Every other tag passes
			// it on to the downstream observer.
			13 -> {
				DisposableSlots.replace(first as SubscriptionRef, d)
				return
			}
			19 -> {
				(first as SingleResultObserver<Any>).onSubscribe(d)
				return
			}
			else -> {
				(first as SingleResultObserver<Any>).onSubscribe(d)
				return
			}
		}
	}

	override fun onSuccess(o: Any) {
		when (tag) {
			// Tag 19 runs the peek consumer before the downstream observer. If the consumer throws
			// a non-fatal error, the downstream observer gets that error instead of the value.
			19 -> {
				val observer = first as SingleResultObserver<Any>
				try {
					(second as SuccessPeekSingle).consumer.accept(o)
				} catch (e: Throwable) {
					Fatal.throwIfFatal(e)
					observer.onError(e)
					return
				}
				observer.onSuccess(o)
				return
			}
			else -> {
				(first as SingleResultObserver<Any>).onSuccess(o)
				return
			}
		}
	}

	/**
	 * Hands the event to the worker's executor, so it is handled on that executor rather than on
	 * the caller's thread.
	 */
	fun postEvent(event: SocketEvent) {
		(second as SyncWorker).executor.execute(TaggedRunnable(22, this, event))
	}

	override fun poll(): Any? {
		// Only one thread may poll at a time. The consumer's node is the sentinel, and its next
		// node holds the oldest value.
		val consumerRef = second as AtomicReference<LinkedNode>
		val current = consumerRef.get()
		val next = current.get()
		if (next != null) {
			val value = next.value
			// Clears the taken value so the new sentinel does not keep it reachable.
			next.value = null
			consumerRef.lazySet(next)
			return value
		}
		// A missing next link with the consumer's node not at the tail means an offer has swapped
		// the tail but has not linked it yet.
		if (current !== (first as AtomicReference<*>).get()) {
			// The producer has linked a node that is not visible yet; spin until it is.
			var node = current.get()
			while (node == null) {
				node = current.get()
			}
			val value = node.value
			node.value = null
			consumerRef.lazySet(node)
			return value
		}
		// Null is returned only when the consumer's node is the producer's tail.
		return null
	}

	fun removeToken(id: WorkId): StartToken? {
		// Removal takes the same lock as tokenFor and hasToken.
		return synchronized(second!!) {
			(first as TokenRegistry).remove(id)
		}
	}

	fun removeTokens(workSpecId: String) = synchronized(second!!) {
		(first as TokenRegistry).removeAll(workSpecId)
	}

	fun removeNode(node: LayoutNode): Boolean {
		check(node.isAttached())
		// Returns whether the node was in the set, after the same attachment check as addNode.
		return (second as NodeTreeSet).remove(node)
	}

	override fun test(o: Any): Boolean {
		val text = o as CharSequence
		// Passes only while the BooleanRef in second is false and the text differs from the last
		// query (or there is none). For example, a last query of "ab" rejects "ab" and passes
		// "abc".
		if (!(second as Ref.BooleanRef).element) {
			val lastQuery = (first as QueryView).lastQuery.current() as String?
			if (lastQuery == null || !lastQuery.contentEquals(text)) {
				return true
			}
		}
		return false
	}

	override fun toString(): String {
		return when (tag) {
			// Tag 1 prints the node set. Other tags fall back to the default Object text.
			1 -> (second as NodeTreeSet).toString()
			else -> super.toString()
		}
	}

	fun sendText(text: String) {
		val sender = first as SocketSender
		// Locks on the sender, so this frame is not interleaved with another sendText on the same
		// sender. The text goes out as UTF-8 bytes with type byte 1.
		synchronized(sender) {
			sender.sendFrame(1.toByte(), text.toByteArray(SocketSender.UTF8))
		}
	}

	/** Stores [value] for the current thread. */
	fun set(value: Any?) {
		val threadId = Thread.currentThread().id
		// Writers are serialized on the lock in second. An existing thread's slot is changed in
		// place, while a new thread id gets a new map from with, published through the atomic
		// reference.
		synchronized(second!!) {
			val map = (first as AtomicReference<ThreadValueMap>).get()
			val index = map.indexOf(threadId)
			if (index >= 0) {
				map.values[index] = value
				return
			}
			(first as AtomicReference<ThreadValueMap>).set(map.with(threadId, value))
		}
	}

	fun setButtonFromResource(type: ButtonType, textRes: Int, action: (() -> Unit)?) {
		// Replaces any button already stored for that type. The text is read from the activity's
		// resources.
		val buttons = (second as DialogConfig).controlButtons as LinkedHashMap<ButtonType, DialogButton>
		val text = (first as Activity).getText(textRes)
		buttons[type] = DialogButton(text, action)
	}

	fun setButton(type: ButtonType, text: String, action: (() -> Unit)?) {
		((second as DialogConfig).controlButtons as LinkedHashMap<ButtonType, DialogButton>)[type] =
			DialogButton(text, action)
	}

	/**
	 * Stores the padding in card.d and passes CardView.a each side plus the matching side of
	 * card.c. For example, a left of 4 with card.c.left 2 passes 6.
	 */
	fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
		val card = second as CardView
		card.d.set(left, top, right, bottom)
		val insets: Rect = card.c
		CardView.a(card, left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom)
	}

	fun setTitleFromResource(textRes: Int) {
		// Works only on a tag 5 holder, reading the text from the activity in first.
		val text = (first as Activity).getText(textRes)
		(second as DialogConfig).title = text
	}

	override fun onComplete() {
		(second as CompletionObserver).onComplete()
	}
}
