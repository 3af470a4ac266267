package ai.tabby.android.internal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.u0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import app.callback.DispatchAdapter
import app.dispatch.ContentInitializer
import app.dispatch.MultiLambda
import app.layout.LayoutConstants
import app.result.TabbyResult
import app.result.TabbyStatus
import app.viewowner.ViewTreeOwners
import app.viewtree.ViewTreeLookups
import app.webkey.TabbyResultReceiver
import com.bumptech.glide.d_2

internal class TabbyCheckoutActivity : ComponentActivity() {
    var fileUploadCallback: ValueCallback<Array<Uri>>? = null

    val content by lazy(LazyThreadSafetyMode.NONE, MultiLambda(this, 20))

    val resultReceiver = TabbyResultReceiver(this)

    val resultLauncher = registerForActivityResult(u0_2(2), DispatchAdapter(this, 16))

    override fun onBackPressed() {
        val result = TabbyResult(TabbyStatus.CLOSED)
        val intent = Intent()
        intent.putExtra("extra.tabbyResult", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = d_2.f(-985533737, true, ContentInitializer(this, 6))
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
            if (n0_2.e(decorView) == null) {
                n0_2.g(decorView, this)
            }
            if (generateSequence(decorView, m0_2.e).mapNotNull(m0_2.f).firstOrNull() == null) {
                n0_2.h(decorView, this)
            }
            if (generateSequence(decorView, ViewTreeLookups.parentView)
                    .mapNotNull(ViewTreeLookups.savedStateOwnerOf).firstOrNull() == null) {
                ViewTreeOwners.setSavedStateRegistryOwner(decorView, this)
            }
            setContentView(composeView, LayoutConstants.CONTENT_LAYOUT_PARAMS)
        }
    }
}
