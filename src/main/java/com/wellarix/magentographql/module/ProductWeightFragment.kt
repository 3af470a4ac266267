/*
 * Adds the weight field to a fragment rather than a field block.
 */
package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Fragment

internal object ProductWeightFragment : (Fragment) -> Unit {
    override fun invoke(block: Fragment) {
        block.field("weight")
    }
}
