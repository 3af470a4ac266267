/*
 * A two-argument lambda that manages the d_2 wrappers kept in owner.s for modifier elements, with
 * the branch chosen by kind. Kind 0 marks an element's wrapper as reused by setting I, along with
 * each wrapper reached inward from it while H is set. Any other kind returns a wrapper chain for
 * an element around value. It first takes an entry back from owner.s, preferring a reused wrapper
 * of the same element and then an unused wrapper of the same class. It builds new wrappers only
 * when neither exists, and sets H on an inner wrapper when a new wrapper is placed over it.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda

class ModifierWrapLambda(@JvmField val owner: w_2, @JvmField val kind: Int) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as Unit
                // p1 is only checked to be Unit, and p2 is the element whose wrapper gets marked.
                val element = p2 as m0.f_2
                val wrappers = owner.s
                val size = wrappers.c
                // Find the last wrapper of this modifier that is not yet reused
                var found: d_2? = null
                if (size > 0) {
                    var i = size - 1
                    val items = wrappers.a
                    do {
                        val candidate = items[i] as d_2
                        if (candidate.G === element && !candidate.I) {
                            found = candidate
                            break
                        }
                    } while (--i >= 0)
                }
                // A null found leaves everything untouched; otherwise marking goes on into f while
                // the current node has H set and f is a d_2.
                var node = found
                while (node != null) {
                    node.I = true
                    node = if (node.H) {
                        val wrapped = node.f
                        if (wrapped is d_2) wrapped else null
                    } else {
                        null
                    }
                }
                return Unit
            }
            else -> {
                // Here p1 is the element and p2 is the a0_2 that the returned chain must wrap.
                val element = p1 as m0.f_2
                val value = p2 as a0_2
                // An o0.a element gets an h_2 pushed onto the front of value.y, a list linked
                // through c, and started with c() at once, whether or not a wrapper is reused
                // below.
                if (element is o0.a) {
                    val modifier = h_2(value, element)
                    modifier.c = value.y
                    value.y = modifier
                    modifier.c()
                }
                val wrappers = owner.s
                val size = wrappers.c
                var modifier: a0_2? = null
                if (size != 0) {
                    // Prefer a reused wrapper of the same modifier, else an unused one of the same class
                    var index = -1
                    if (size > 0) {
                        var i = size - 1
                        val items = wrappers.a
                        do {
                            val candidate = items[i] as d_2
                            // First choice is a wrapper already marked reused (I) for this exact
                            // element, again taking the last match.
                            if (candidate.I && candidate.G === element) {
                                index = i
                                break
                            }
                        } while (--i >= 0)
                    }
                    if (index < 0) {
                        var sameClass = -1
                        val count = wrappers.c
                        if (count > 0) {
                            var i = count - 1
                            val items = wrappers.a
                            do {
                                val candidate = items[i] as d_2
                                // Fallback is the last unmarked wrapper whose element has the
                                // identical runtime class, so it can be rebound to the new
                                // element.
                                if (!candidate.I) {
                                    if (candidate.G.javaClass == element.javaClass) {
                                        sameClass = i
                                        break
                                    }
                                }
                            } while (--i >= 0)
                        }
                        index = sameClass
                    }
                    // On a match, the entry is taken with j, pointed at value through F, rebound
                    // with j0 and refreshed with i0.
                    if (index >= 0) {
                        var previous = index - 1
                        var node = wrappers.j(index) as d_2
                        node.F = value
                        node.j0(element)
                        node.i0()
                        modifier = node
                        // A set H means the chain goes on, so the preceding index is taken and
                        // rebound too, and modifier ends as the last entry taken. Example: a match
                        // at index 5 with H set, followed by index 4 without H, rebinds both and
                        // returns the index 4 node.
                        while (node.H) {
                            node = wrappers.j(previous) as d_2
                            modifier = node
                            node.j0(element)
                            node.i0()
                            previous--
                        }
                    }
                }
                // With nothing reusable, a fresh chain is built from value outward, adding
                // wrappers for each type the element implements in this fixed order.
                if (modifier == null) {
                    var chain: a0_2
                    if (element is p0.g_2) {
                        val modifier0 = g0_2(value, element, 1)
                        chain = modifier0
                        modifier0.i0()
                        val inner = modifier0.F
                        // When the new wrapper's F is not value itself, that inner object is cast
                        // to d_2 and flagged H, linking it to the wrapper above.
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                    } else {
                        chain = value
                    }
                    // An e_2 element gets two wrappers, h0_2 first and then e0_2 over it.
                    if (element is p0.e_2) {
                        h0_2.J
                        val modifier0 = h0_2(chain, element)
                        modifier0.i0()
                        val inner = modifier0.F
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                        chain = modifier0
                    }
                    if (element is p0.e_2) {
                        val modifier0 = e0_2(chain, element)
                        modifier0.i0()
                        val inner = modifier0.F
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                        chain = modifier0
                    }
                    // g0_2 serves three element types, told apart by its last argument: 1 for g_2,
                    // 0 for c_2 and 2 for p_2.
                    if (element is w0.c_2) {
                        val modifier0 = g0_2(chain, element, 0)
                        modifier0.i0()
                        val inner = modifier0.F
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                        chain = modifier0
                    }
                    if (element is x0.p_2) {
                        val modifier0 = g0_2(chain, element, 2)
                        modifier0.i0()
                        val inner = modifier0.F
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                        chain = modifier0
                    }
                    if (element is d1.j_2) {
                        val modifier0 = d1.u_2(chain, element)
                        modifier0.i0()
                        val inner = modifier0.F
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                        chain = modifier0
                    }
                    // Example: an element that is both c_2 and i_2 gives g0_2 over value, then
                    // i0_2 over that; if the i0_2's F is the g0_2, the g0_2 gets H and the i0_2 is
                    // returned.
                    if (element is y0.i_2) {
                        val modifier0 = i0_2(chain, element)
                        chain = modifier0
                        modifier0.i0()
                        val inner = modifier0.F
                        if (value !== inner) {
                            (inner as d_2).H = true
                        }
                    }
                    // The result is the outermost new wrapper, or value itself when the element
                    // matches none of the types.
                    modifier = chain
                }
                return modifier
            }
        }
    }
}
