// Stand-in for Jetpack Compose's ComposeView (the Compose runtime is not built here): a plain, empty view.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Host view of Compose content. There is no Compose runtime here: the content given to
 * [setContent] is kept but not composed, so the view stays empty.
 */
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var parentContext: Any? = null
    private var content: Any? = null

    /** True once content was set. */
    val hasComposition: Boolean get() = content != null

    fun setParentCompositionContext(parent: Any?) {
        parentContext = parent
    }

    fun setContent(content: Any?) {
        this.content = content
    }

    fun disposeComposition() {
        content = null
    }
}
