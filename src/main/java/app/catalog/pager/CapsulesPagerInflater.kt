/*
 * Wraps the generated ScreenCapsulesPagerBinding.inflate as a three-argument function reference
 * that a fragment can receive as its inflater. invoke forwards all three arguments unchanged, and
 * the companion keeps one shared instance.
 */
package app.catalog.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ScreenCapsulesPagerBinding
import kotlin.jvm.functions.Function3
import app.recovery.InflaterReference as FunctionReferenceImpl

class CapsulesPagerInflater : FunctionReferenceImpl(3, ScreenCapsulesPagerBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenCapsulesPagerBinding;", 0), Function3<LayoutInflater, ViewGroup?, Boolean, ScreenCapsulesPagerBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ) = ScreenCapsulesPagerBinding.inflate(p1, p2, p3)

    companion object {
        val instance = CapsulesPagerInflater()
    }
}
