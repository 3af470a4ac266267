/*
 * Implements several callback interfaces in one class and chooses the behaviour by tag, casting
 * target to the type that tag expects. apply and test pass the event to the target's invoke, and
 * test also casts the result to Boolean. then handles Task continuations, execute drains pending
 * delivery contexts from an ActionAdapter into its sink, and onMapClick emits a city request on
 * the map screen's model. If the tag and the target's type do not match, the cast fails with
 * ClassCastException when the callback runs.
 */
package app.boutiques.rx

import androidx.compose.ui.platform.w_2
import app.util.BindingUtils
import app.boutiques.list.BoutiqueToInfoMapper
import app.boutiques.map.BoutiquesMapAction
import app.boutiques.map.BoutiquesMapFragment
import app.boutiques.map.FindUsViewModel
import app.boutiques.map.LocationMapper
import app.cart.CartMapper
import app.cart.CartViewModelLambda
import app.cart.LoginRedirectMapper
import app.delivery.DeliveryContext
import app.files.FileResult
import app.files.TaskSource
import app.storage.PendingEventStore
import app.sync.GuardedSection
import app.work.ServiceFactoryAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.CountDownLatch

/** Shared callback that forwards to [target]; [tag] selects which callback it stands for. */
class DelegatingCallback(val target: Any, val tag: Int) :
    GuardedSection,
    Function<Any, Any?>,
    Continuation<Any?, Any?>,
    GoogleMap.OnMapClickListener,
    Predicate<Any> {

    /**
     * Any tag without its own case falls to the else branch, which needs a CartMapper as target.
     */
    override fun apply(event: Any): Any? = when (tag) {
        1 -> (target as BoutiqueToInfoMapper).invoke(event)
        5 -> (target as BoutiquesMapAction).invoke(event)
        6 -> (target as LocationMapper).invoke(event)
        8 -> (target as BoutiquesMapAction).invoke(event)
        9 -> (target as LocationMapper).invoke(event)
        10 -> (target as BoutiquesMapAction).invoke(event)
        11 -> (target as BoutiquesMapAction).invoke(event)
        14 -> (target as BoutiquesMapAction).invoke(event)
        15 -> (target as LocationMapper).invoke(event)
        16 -> (target as w_2).invoke(event)
        19 -> (target as CartViewModelLambda).invoke(event)
        20 -> (target as CartMapper).invoke(event)
        21 -> (target as CartViewModelLambda).invoke(event)
        22 -> (target as CartViewModelLambda).invoke(event)
        24 -> (target as LoginRedirectMapper).invoke(event)
        25 -> (target as CartViewModelLambda).invoke(event)
        26 -> (target as CartViewModelLambda).invoke(event)
        27 -> (target as CartMapper).invoke(event)
        else -> (target as CartMapper).invoke(event)
    }

    /**
     * Unlisted tags expect a CartMapper. If the invoked result is not a Boolean, the cast throws
     * ClassCastException.
     */
    override fun test(event: Any): Boolean = when (tag) {
        7 -> (target as LocationMapper).invoke(event) as Boolean
        12 -> (target as BoutiquesMapAction).invoke(event) as Boolean
        13 -> (target as LocationMapper).invoke(event) as Boolean
        23 -> (target as CartViewModelLambda).invoke(event) as Boolean
        else -> (target as CartMapper).invoke(event) as Boolean
    }

    /**
     * Ignores tag and always treats target as an ActionAdapter.
     */
    override fun execute(): Any? {
        val receiver = target as ActionAdapter
        // Queries the store with ServiceFactoryAdapter(29). Each returned context is then
        // scheduled on the sink with arguments 1 and false, in iteration order.
        val batch = (receiver.source as PendingEventStore).query(ServiceFactoryAdapter(29)) as Iterable<DeliveryContext>
        val downstream = receiver.sink
        for (observer in batch) {
            downstream.schedule(observer, 1, false)
        }
        return null
    }

    /**
     * The tapped coordinates are not used. Every tap emits Unit into the model's cityRequests.
     */
    override fun onMapClick(location: LatLng) {
        val receiver = target as BoutiquesMapFragment
        BindingUtils.emit(Unit, (receiver.getPresentationModel() as FindUsViewModel).cityRequests)
    }

    /**
     * For tag 2, returns whether the task succeeded and deletes the produced file on success. Tag
     * 3 releases one latch waiter, and tag 17 returns TaskSource.call(). Any other tag runs target
     * as a Runnable and returns a task already completed with null.
     */
    override fun then(result: Task<Any?>): Any? {
        when (tag) {
            2 -> {
                var success = true
                if (result.isSuccessful) {
                    val fileResult = result.result as FileResult
                    val originalFile = fileResult.fileName
                    val compressedFile = fileResult.file
                    // The outcome of the delete does not change success. Only a failed task sets
                    // it to false.
                    if (compressedFile.delete()) {
                        compressedFile.path
                    } else {
                        compressedFile.path
                    }
                } else {
                    result.exception
                    success = false
                }
                return success
            }

            3 -> {
                (target as CountDownLatch).countDown()
                return null
            }

            17 -> return (target as TaskSource).call()
            else -> {
                (target as Runnable).run()
                return Tasks.forResult(null)
            }
        }
    }
}
