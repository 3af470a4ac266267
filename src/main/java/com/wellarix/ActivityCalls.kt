package com.wellarix

import android.content.ComponentCallbacks
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.Action

/** The Koin container of an Android component: `koinOf(c).koin.registry` is its root scope. */
object KoinLookup {
    fun koinOf(callbacks: ComponentCallbacks): KoinHolder = KoinHolder(callbacks.getKoin())
}

class KoinHolder(val koin: Koin)

/** The definitions of the container's root scope. */
val Koin.registry: Koin get() = this

/** The instance of [clazz] defined in the root scope; the caller casts it to the type it asked for. */
fun Koin.get(qualifier: Qualifier?, parameters: ParametersDefinition?, clazz: KClass<*>): Any =
    get<Any>(clazz, qualifier, parameters)

/** The number of screens on the router's backstack. */
fun Router.backstackSize(): Int = getBackstackSize()

/** Pops screens until the one tagged [tag] is on top. */
fun Router.popTo(tag: String): Boolean = popToTag(tag)

/** Replaces the screen on top with the one of [transaction]. */
fun Router.pushReplacing(transaction: RouterTransaction) = replaceTopController(transaction)

fun RouterTransaction.setTag(tag: String): RouterTransaction = tag(tag)

/** The input end of a presentation model's action. */
fun <T> Action<T>.input(): Consumer<T> = consumer
