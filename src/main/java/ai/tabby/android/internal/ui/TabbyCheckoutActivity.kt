/*
 * Checkout screen that renders Compose content and reports back to its caller with a result Intent
 * that carries a TabbyResult under "extra.tabbyResult". onCreate builds the content and places it
 * either in a ComposeView already in the window or in a new one. The new view is attached only
 * after the window's lifecycle, view-model-store and saved-state owners have been filled in.
 */
package ai.tabby.android.internal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import app.callback.DispatchAdapter
import app.dispatch.ContentInitializer
import app.dispatch.MultiLambda
import ai.tabby.android.data.TabbyResult
import ai.tabby.android.data.TabbyStatus
import app.webkey.TabbyResultReceiver

internal class TabbyCheckoutActivity : ComponentActivity() {
    var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Built on first access without synchronization, so it should only be read from one thread.
     */
    val content by lazy(LazyThreadSafetyMode.NONE, MultiLambda(this, 20))

    val resultReceiver = TabbyResultReceiver(this)

    /**
     * This is registered while the activity is being constructed, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchAdapter(this, 16))

    /**
     * Back always finishes with RESULT_OK, so a caller tells a cancellation apart only by the
     * CLOSED status inside the extra.
     */
    override fun onBackPressed() {
        val result = TabbyResult(TabbyStatus.CLOSED)
        val intent = Intent()
        intent.putExtra("extra.tabbyResult", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = ContentInitializer(this, 6)
        // If the content frame's first child is already a ComposeView, only its content is
        // replaced, so no second view is stacked on top.
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeView
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(screen)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(screen)
            val decorView = window.decorView
            // Attach the view tree owners the compose view needs when they are not set yet
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this)
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this)
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this)
            }
            // The owners are set before this call because the ComposeView looks them up from the
            // window once it is attached. The view is sized WRAP_CONTENT in both directions.
            setContentView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
