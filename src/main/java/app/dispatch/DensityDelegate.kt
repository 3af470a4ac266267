/*
 * Implements b_2 for a w_2 owner: c and density come from owner.x, e multiplies by density, and g
 * and h go through t1_2.
 */
package app.dispatch

import ja.t1_2
import m1.b_2

class DensityDelegate(@JvmField val owner: w_2) : b_2 {
    override fun c(): Float = owner.x.c()

    override fun e(value: Float): Float = getDensity() * value

    override fun g(value: Long): Long = t1_2.N(this, value)

    override fun getDensity(): Float = owner.x.getDensity()

    override fun h(value: Long): Float = t1_2.M(this, value)
}
