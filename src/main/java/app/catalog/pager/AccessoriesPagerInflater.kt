/*
 * Wraps the generated ScreenAccessoriesPagerBinding.inflate as a three-argument function
 * reference, so the base fragment can take it as its inflater. invoke passes the layout inflater,
 * the optional parent and the attach flag on unchanged, and the companion holds one shared
 * instance.
 */
package app.catalog.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ScreenAccessoriesPagerBinding
import kotlin.jvm.functions.Function3
import app.recovery.InflaterReference as FunctionReferenceImpl

class AccessoriesPagerInflater : FunctionReferenceImpl(3, ScreenAccessoriesPagerBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenAccessoriesPagerBinding;", 0), Function3<LayoutInflater, ViewGroup?, Boolean, ScreenAccessoriesPagerBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ) = ScreenAccessoriesPagerBinding.inflate(p1, p2, p3)

    companion object {
        val instance = AccessoriesPagerInflater()
    }
}
