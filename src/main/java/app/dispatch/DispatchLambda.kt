/*
 * Wraps one no-argument function object that picks one of seventeen actions by the integer `kind`:
 * kinds 0 to 15 each have a branch, and every other value takes the final branch. Each branch
 * casts `target` and `arg` to the types it expects, so a mismatch throws ClassCastException when
 * the object is invoked, not when it is built. Most branches run a side effect and return Unit.
 * Kinds 10 and 15 and the fallback branch return the value they build. No state is kept between
 * calls, so each invoke repeats its action.
 */
package app.dispatch

import android.content.Context
import androidx.compose.ui.platform.w_2
import androidx.emoji2.text.s_2
import androidx.work.c0_2
import androidx.work.impl.WorkDatabase
import app.boutiques.cities.ItemViewFactory
import app.cart.filter.ProductViewHolder
import app.collection.IdentityArrayList
import app.composable.ComposableContent
import app.config.AppConfig
import app.graphics.Event
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.ScopeSink
import app.lambda.SlotTableKt
import app.productselection.ProductSelectionFragment
import app.recovery.RecoveryPasswordPresenter
import app.response.ResponseFieldFactory
import app.tasks.TaskRunnable
import com.wellarix.domain.catalog.CategoryType
import constraints.ConstraintController
import constraints.TrackerListener
import network.NetworkCallbacks
import network.NetworkMonitor
import network.NetworkStateCallback
import parameters.ParametersHolder
import productlist.ProductAdapterDelegate
import scope.Scope
import serialization.EnumSerializer
import serialization.EnumValueDescriptor
import serialization.GeneratedDescriptor
import spans.SpanCache
import spans.SpanLoader
import work.WorkCleaner
import work.WorkManager
import java.util.UUID
import kotlin.jvm.internal.Lambda

/**
 * `kind`, `target` and `arg` are fixed at construction and read on every invoke, so the same
 * instance can be invoked again to repeat its action.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val model = target as CartPresentationModel
                val handler = model.handler
                val event = arg as Event
                // A non-null handler takes precedence, and the model renders the event itself only
                // when no handler is set.
                if (handler == null) {
                    model.render(event)
                } else {
                    handler.handle(event)
                }
                Unit
            }
            1 -> {
                val composer = arg as Composer
                val content = target as ComposableContent?
                if (content != null) {
                    composer.startGroup(200, ComposerKt.invocation, false, null)
                    (content as Function2<Composer, Int, Any?>).invoke(composer, 1)
                    composer.endGroup(false)
                } else if (composer.invalidations.isEmpty()) {
                    val count = composer.nodeCount
                    composer.nodeCount = composer.reader.skipGroup() + count
                } else {
                    val reader = composer.reader
                    val groupKey = reader.groupKey()
                    val groups = reader.groups
                    // When the reader has reached the end of its current range, the object key
                    // falls back to null and aux falls back to 0.
                    val objectKey = if (reader.currentGroup < reader.currentEnd) {
                        reader.groupObjectKey(reader.currentGroup, groups)
                    } else {
                        null
                    }
                    val aux: Any? = if (reader.currentGroup < reader.currentEnd) {
                        reader.groupAux(reader.currentGroup, groups)
                    } else {
                        0
                    }
                    // The same key, object key and aux passed on entry are passed to exitGroup, so
                    // entry and exit stay paired around the recomposition.
                    composer.enterGroup(groupKey, objectKey, aux)
                    composer.startReaderGroup(SlotTableKt.groupKey(reader.currentGroup, groups), null)
                    composer.recomposeToGroupEnd()
                    reader.endGroup()
                    composer.exitGroup(groupKey, objectKey, aux)
                }
                Unit
            }
            2 -> {
                val set = target as IdentityArrayList
                var index = 0
                // The index is advanced before the null check, so a null element throws only after
                // every earlier element has been released.
                while (index < set.size) {
                    val element = set.array[index]
                    index++
                    if (element == null) {
                        throw NullPointerException("null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet")
                    }
                    (arg as ScopeSink).release(element)
                }
                Unit
            }
            3 -> {
                val spanCache = target as SpanCache
                val cache = spanCache.cache
                val context = arg as s_2?
                val key = (context?.c as Scope?)?.id
                // An entry is created only when the key has none, so later calls for the same id
                // reuse the cached value; a null context with no cached entry throws
                // NullPointerException at the `!!`.
                if (cache.get(key) == null) {
                    spanCache.cache.put((context!!.c as Scope).id, spanCache.create(context))
                }
                Unit
            }
            4 -> {
                val spanLoader = target as SpanLoader
                // Loads at most once: after the first successful load, later calls leave the
                // existing span unchanged.
                if (spanLoader.span == null) {
                    spanLoader.span = spanLoader.load(arg as s_2)
                }
                Unit
            }
            5 -> {
                (target as w_2).invoke(arg as String?)
                Unit
            }
            6 -> {
                (target as w_2).invoke(arg as Map.Entry<*, *>?)
                Unit
            }
            7 -> {
                (target as Scope).stack.addFirst(arg as ParametersHolder)
                Unit
            }
            8 -> {
                val callback = (target as ItemViewFactory).callback as Function1<Any?, Any?>
                // Passes the holder's item to the factory's callback, cast to a one-argument
                // function.
                callback.invoke((arg as ProductViewHolder<*>).item)
                Unit
            }
            9 -> {
                val onSecondaryClick = (target as ProductAdapterDelegate).onSecondaryClick as Function1<Any?, Any?>
                onSecondaryClick.invoke((arg as ProductViewHolder<*>).item)
                Unit
            }
            10 -> {
                // Bundle.getBoolean yields false when "open_for_eo" is absent, and the result is
                // paired with the category in a two-element array.
                val openForEo = (arg as ProductSelectionFragment).args.getBoolean("open_for_eo")
                ResponseFieldFactory.of(arrayOf<Any?>(target as CategoryType, openForEo))
            }
            11 -> {
                c0_2.a()
                // Reading the field initializes NetworkCallbacks.
                NetworkCallbacks.flags
                (target as NetworkMonitor).connectivityManager.unregisterNetworkCallback(arg as NetworkStateCallback)
                Unit
            }
            12 -> {
                val tracker = (target as ConstraintController).tracker
                val listener = arg as TrackerListener
                // Holding the tracker's lock makes removal and the emptiness check one step;
                // onEmpty fires only when this removal leaves the list empty, and removing an
                // absent listener does nothing.
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.onEmpty()
                    }
                }
                Unit
            }
            13 -> {
                val workManager = target as WorkManager
                val workDatabase: WorkDatabase = workManager.workDatabase
                val id = arg as UUID
                val task = TaskRunnable(23, workManager, id)
                // Runs the task inside a database transaction.
                workDatabase.c()
                // The call after run is skipped if run throws, while the finally call always runs;
                // cleanup on the next lines happens only when no exception escapes.
                try {
                    task.run()
                    workDatabase.o()
                } finally {
                    workDatabase.k()
                }
                WorkCleaner.cleanUp(workManager.configuration, workManager.workDatabase, workManager.schedulers)
                Unit
            }
            14 -> {
                // The pair's first value must be a Number, and only -1 pushes Unit to the
                // presenter's result events.
                if (((target as Pair<*, *>).first as Number).toInt() == -1) {
                    (arg as RecoveryPasswordPresenter).resultSource.events().accept(Unit)
                }
                Unit
            }
            15 -> {
                val serializer = target as EnumSerializer
                val values = serializer.values
                // The descriptor is sized to the number of enum values, and names are added in
                // declaration order, each with false.
                val descriptor: GeneratedDescriptor = EnumValueDescriptor(arg as String, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
            else -> {
                // Any kind other than 0 to 15 lands here and builds a field from the context and
                // the config's name.
                val context = target as Context
                ResponseFieldFactory.fromContext(context, (arg as AppConfig).name)
            }
        }
    }
}
