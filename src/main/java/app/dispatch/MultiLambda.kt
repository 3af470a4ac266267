/*
 * A single two-argument lambda whose kind, fixed at construction, selects one of fourteen numbered
 * bodies or a fallback. Each branch casts captured and both arguments to the types that branch
 * needs. A kind paired with the wrong captured object therefore fails with a ClassCastException
 * when invoked. Branches cover app callbacks (billing address, list selection, date scheduling,
 * region choice), Compose content with skip checks, composition-local providers, and modifier
 * folding and filtering. Others forward applied state changes to scope invalidation or to a
 * waiting continuation. Kinds 13, 9, 3 and 0 return values, and the rest return Unit.
 */
package app.dispatch

import ai.tabby.android.internal.ui.TabbyCheckoutActivity
import android.app.Application
import app.lambda.c1_2
import app.lambda.f1_2
import app.lambda.l1_2
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.Language
import com.wellarix.domain.models.BelriNorFrequency
import kotlin.jvm.internal.Lambda
import app.config.z0_2
import java.util.Date

class MultiLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 2 wraps a t0_2, and the Int argument is not used.
     */
    constructor(owner: androidx.compose.ui.platform.t0_2, unused: Int) : this(owner as Any?, 2)

    /**
     * Kind 3 holds composition-local providers, and the d0.c_2 argument is not used.
     */
    constructor(providers: Array<c1_2<*>>, unused: d0.c_2) : this(providers, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Both arguments are only cast, and the captured Application is returned.
            13 -> {
                p1 as hk.b_2
                p2 as ek.a
                return captured as Application
            }
            12 -> {
                // The chosen address and flag go straight to the captured object's
                // onBillingAddressChosen callback.
                val address = p1 as CustomerAddress
                val select = p2 as Boolean
                    (captured as uf.d_2).onBillingAddressChosen.invoke(address, select)
                    return Unit

            }
            11 -> {
                // The index and the selected flag are sent as a Pair into whatever E.e() of the
                // presentation model returns.
                val index = (p1 as Number).toInt()
                val selected = p2 as Boolean
                    ((captured as se.h_2).presentationModel as se.l_2).E.e()
                        .accept(index to selected)
                    return Unit

            }
            10 -> {
                val date = p1 as Date
                val frequency = p2 as BelriNorFrequency
                    // Through cj.i_2.s, this sets K and N to true and stores in L the dates the
                    // frequency gives for two years from date.
                    val model = captured as ne.g_2
                    cj.i_2.s(model.K, true)
                    cj.i_2.s(model.N, true)
                    val dates = frequency.getNextDatesForTwoYears(date)
                    cj.i_2.s(model.L, dates)
                    return Unit

            }
            9 -> {
                val acc = p1 as m0.g_2
                // This folds one element into acc. An m0.c_2 is first expanded by calling its
                // stored block with m0.e_2.a, the composer and 0, and the result goes through
                // b7.m.y before acc.c adds it.
                var element: m0.g_2 = p2 as m0.f_2
                if (element is m0.c_2) {
                    val block = element.b as Function3<Any?, Any?, Any?, Any?>
                    val composer = captured as b0.u_2
                    element = b7.m.y(composer, block.invoke(m0.e_2.a, composer, 0) as m0.g_2)
                }
                return acc.c(element)

            }
            8 -> {
                val modelStates = p1 as Set<Any>
                p2 as k0.h_2
                val rootNode = captured as k0.p_2
                var invalidated = false
                    // Under the lock of rootNode.f, each scope is checked against every changed
                    // state, and all entries mapped to a matching state are queued into that
                    // scope's set c. Example: two changed states, one of which maps to three
                    // entries, queue those three and set invalidated.
                    synchronized(rootNode.f as c0.h_2<*>) {
                    val tree = rootNode.f as c0.h_2<*>
                    val size = tree.c
                    if (size > 0) {
                        val items = tree.a
                        var i = 0
                        do {
                            val scope = items[i] as k0.o_2<*>
                            val pending = scope.c
                            val scopeMap = scope.b
                            for (state in modelStates) {
                                val stateIndex = scopeMap.b(state)
                                if (stateIndex >= 0) {
                                    val value = scopeMap.d(stateIndex)
                                    var j = 0
                                    while (j < value.a) {
                                        val element = value.b[j]
                                        j++
                                        pending.add(element as Any)
                                        invalidated = true
                                    }
                                }
                            }
                        } while (++i < size)
                    }
                }
                // rootNode.c runs only when something was queued, and only after the lock is
                // released.
                if (invalidated) {
                    (rootNode.c as Function1<Any?, Any?>).invoke(hf.e_2(rootNode, 4))
                }
                    return Unit
            }
            7 -> {
                val language = p1 as Language
                val country = p2 as Country
                    // This reports the region choice, calls z0_2.a on the host activity, then
                    // finishes the activity and starts it again from its own intent; with no
                    // activity, only the event is sent.
                    val fragment = captured as eg.c_2
                    fragment.v().regionSelectEvent(
                        true,
                        regionName = country.countryCodeDTO,
                        languageToDisplay = language.locale
                    )
                    val activity = fragment.activity
                    if (activity != null) {
                        z0_2.a(activity)
                        // Restart the activity with its own intent
                        val intent = activity.intent
                        activity.finish()
                        activity.startActivity(intent)
                    }
                    return Unit
            }
            6 -> {
                val composer = p1 as b0.u_2
                    // Skip when nothing changed and the composer may skip
                    if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && composer.o()) {
                        composer.A()
                    } else {
                        // The current a_2 URL, c_3 and an af.c_2 handler of kind 8 are passed with
                        // the composer to v6.o_2.a.
                        val self = captured as TabbyCheckoutActivity
                        val webUrl = self.a_2.value as String
                        val onEvent = af.c_2(self, 8)
                        v6.o_2.a(webUrl, self.c_3, onEvent, composer, 0)
                }
                return Unit
            }
            5 -> {
                val language = p1 as Language
                val country = p2 as Country
                    // The country and language are sent as a Pair to the dialog's z callback
                    // before the dialog is dismissed.
                    val dialog = captured as fg.a
                    (dialog.z as be.f_2).invoke(country to language)
                    dialog.dismiss()
                    return Unit
            }
            4 -> {
                val modelStates = p1 as Set<Any>
                p2 as k0.h_2
                val snapshot = captured as l1_2
                var continuation: gi.m<Unit>? = null
                    // The changed states are added to h and a continuation is taken from q only
                    // while l's state is at least Idle; otherwise nothing is recorded.
                    synchronized(snapshot.d) {
                    if ((snapshot.l.g() as f1_2) >= f1_2.Idle) {
                        snapshot.h.add(modelStates)
                        continuation = snapshot.q()
                    }
                }
                // The continuation is resumed after snapshot.d is released, and the !! is needed
                // because a var assigned inside the synchronized lambda cannot be smart-cast.
                if (continuation != null) {
                    continuation!!.resumeWith(Result.success(Unit))
                }
                    return Unit
            }
            3 -> {
                val composer = p1 as b0.u_2
                p2 as Number
                // Replaceable group keys
                composer.D(2083456980)
                b0.w_2.a
                composer.D(680852469)
                // This builds a map from each provider's local to the value local.o computes from
                // the provided value, and returns the built map.
                val scope = f0.c_2.c.a()
                for (provider in captured as Array<c1_2<Any?>>) {
                    val local = provider.a
                    scope.put(local, local.o(provider.b, composer))
                }
                val result = scope.a()
                // There is one j(false) for each D call above.
                composer.j(false)
                composer.j(false)
                return result

            }
            2 -> {
                val composer = p1 as b0.u_2
                p2 as Number
                    (captured as androidx.compose.ui.platform.t0_2).a(composer, 9)
                    return Unit
            }
            1 -> {
                val composer = p1 as b0.u_2
                val changed = (p2 as Number).toInt()
                    // Skip when nothing changed and the composer may skip
                    if (((changed and 0xb) xor 2) == 0 && composer.o()) {
                        composer.A()
                    } else {
                        (captured as androidx.compose.ui.platform.a).a(composer, 8)
                    }
                    return Unit
            }

            0 -> {
                // This filter returns true when handled is already true, or for a y0.i_2 that no
                // i0_2 in the captured list holds as G; any other modifier, or a y0.i_2 already
                // held, gives false.
                val modifier = p1 as m0.f_2
                val handled = p2 as Boolean
                var result = true
                    if (!handled) {
                    if (modifier is y0.i_2) {
                        val target = captured as c0.h_2<*>?
                        var found: Any? = null
                        // A null captured list counts as no match, so the y0.i_2 is kept.
                        if (target != null) {
                            val size = target.c
                            if (size > 0) {
                                val items = target.a
                                var i = 0
                                do {
                                    val item = items[i]
                                    if (modifier == (item as i0_2).G) {
                                        found = item
                                        break
                                    }
                                } while (++i < size)
                            }
                        }
                        if (found != null) {
                            result = false
                        }
                    } else {
                        result = false
                    }
                }
                return result

            }

            else -> {
                // In the fallback for any other kind, p1 is only cast, and index with the captured
                // list goes to x6.o_2 along with 0, whose result is passed to k7.m0_2.O.
                p1 as String?
                val index = p2 as Int?
                k7.m0_2.O(x6.o_2(0, index, captured as List<Any?>))
                return Unit
            }
        }
    }
}
