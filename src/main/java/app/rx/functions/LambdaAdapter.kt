/*
 * Adapts stored callbacks to RxJava's Function, Predicate and BiFunction interfaces, and also
 * commits keyboard-supplied content into an edit text. Each instance holds a target object and an
 * integer id. Each interface method casts target to the type its id selects and invokes it with
 * the incoming value, so the id and the target's type must be chosen together. commitContent
 * treats the same target as an AppCompatEditText and hands it a content payload built from the
 * held input content.
 */
package app.rx.functions

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatEditText
import app.cart.rx.AddProductToCartFunction
import app.cart.rx.CartActionTransformer
import app.cart.rx.CartEventMapper
import app.cart.rx.CartRequestTransformer
import app.dispatch.MultiLambda
import app.lambda.MultiStepLambda
import app.productselection.PresentationEventHandler
import app.productselection.ProductGroupMapper
import app.belrinor.postpone.FollowingOrderDateLambda
import app.belrinor.postpone.PostponePmLambda
import app.belrinor.postpone.PostponeStreamLambda
import contentbuilder.ClipDataBuilder
import contentinfo.ContentHelper
import contentinfo.ContentInfoBuilderImpl
import belrinor.BelriNorActionFunction
import belrinor.ResetCheckoutClickHandler
import inputcontent.InputContentDelegate
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import wrappers.InputContentHolder

class LambdaAdapter(val target: Any, val id: Int) : Function<Any, Any?>, Predicate<Any?>,
    BiFunction<Any, Any, Any?> {

    /**
     * Ids 11, 15, 18, 19 and any id below 0 or above 27 fall to the else branch. A target of the
     * wrong type for its id throws ClassCastException.
     */
    override fun apply(t: Any): Any? {
        return when (id) {
            0 -> (target as ProductFunction)(t)
            1 -> (target as ResetCheckoutClickHandler)(t)
            2 -> (target as BelriNorActionFunction)(t)
            3 -> (target as BelriNorActionFunction)(t)
            4 -> (target as BelriNorActionFunction)(t)
            5 -> (target as BelriNorActionFunction)(t)
            6 -> (target as BelriNorActionFunction)(t)
            7 -> (target as BelriNorActionFunction)(t)
            8 -> (target as BelriNorActionFunction)(t)
            9 -> (target as BelriNorActionFunction)(t)
            10 -> (target as BelriNorActionFunction)(t)
            12 -> (target as PresentationEventHandler)(t)
            13 -> (target as PresentationEventHandler)(t)
            14 -> (target as MultiStepLambda)(t)
            16 -> (target as PostponeStreamLambda)(t)
            17 -> (target as PostponeStreamLambda)(t)
            20 -> (target as PostponePmLambda)(t)
            21 -> (target as PostponePmLambda)(t)
            22 -> (target as PostponePmLambda)(t)
            23 -> (target as FollowingOrderDateLambda)(t)
            24 -> (target as AddProductToCartFunction)(t)
            25 -> (target as CartRequestTransformer)(t)
            26 -> (target as CartEventMapper)(t)
            27 -> (target as CartActionTransformer)(t)
            else -> (target as CartEventMapper)(t)
        }
    }

    /**
     * Only id 11 reaches ProductGroupMapper. Every other id, including all ids used by apply,
     * treats target as a PostponeStreamLambda.
     */
    override fun test(t: Any?): Boolean {
        return when (id) {
            11 -> (target as ProductGroupMapper)(t)
            else -> (target as PostponeStreamLambda)(t)
        }
    }

    /**
     * Ignores id: every two-argument call goes to a MultiLambda target.
     */
    override fun apply(t1: Any, t2: Any) = (target as MultiLambda)(t1, t2)

    fun commitContent(
        inputContentInfoCompat: InputContentHolder,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var bundle = opts
        // The permission step runs only on API 25 and later with the lowest flag bit set. For
        // example, flags 3 (3 and 1 = 1) takes it and flags 2 does not; otherwise opts passes
        // through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and 1 != 0) {
            try {
                (inputContentInfoCompat.delegate as InputContentDelegate).requestPermission()
            } catch (e: Exception) {
                // If the permission request throws, nothing is delivered and the commit reports
                // false.
                return false
            }
            val parcelable =
                (inputContentInfoCompat.delegate as InputContentDelegate).inputContentInfo as Parcelable
            // Copying opts before adding the extra leaves the caller's Bundle unaltered.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val clip = with(inputContentInfoCompat.delegate as InputContentDelegate) {
            ClipData(description, ClipData.Item(contentUri))
        }
        // Source 2 marks content coming from an input method
        val content = with(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API 31 and later pass the source to the ClipDataBuilder constructor, while older
                // versions set clip and source on a ContentInfoBuilderImpl. Both builders then
                // share the link URI, extras and build calls below.
                ClipDataBuilder(clip, 2)
            } else {
                ContentInfoBuilderImpl().also {
                    it.clip = clip
                    it.source = 2
                }
            }
        ) {
            setLinkUri((inputContentInfoCompat.delegate as InputContentDelegate).linkUri)
            setExtras(bundle)
            build()
        }
        // Returns true only when performReceiveContent returns null; any non-null result reports
        // false.
        return ContentHelper.performReceiveContent(target as AppCompatEditText, content) == null
    }
}
