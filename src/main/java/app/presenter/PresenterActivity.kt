package app.presenter

import android.os.Bundle
import com.wellarix.MainActivity
import compat.CompatActivity
import compat.CompatContextListener
import compat.CompatSavedStateProvider
import delegate.ActivityPresentationDelegate
import pm.PresentationModelView

abstract class PresenterActivity : CompatActivity(), PresentationModelView {

    init {
        // Registered in the initializer, so both are in place before onCreate runs.
        savedStateRegistry.registerSavedStateProvider("androidx:appcompat", CompatSavedStateProvider(this))
        addOnContextAvailableListener(CompatContextListener(this))
    }

    /**
     * Built on first access to component, with no synchronization; the factory variant 0 yields
     * the presentation delegate.
     */
    val componentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ProviderFactory(this as MainActivity, 0))

    val component: ActivityPresentationDelegate
        get() = componentLazy.value as ActivityPresentationDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.core.j(savedInstanceState)
    }

    final override fun onUnbindPresentationModel() {}

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        component.core.i()
    }

    override fun onStart() {
        super.onStart()
        component
    }

    final override fun onResume() {
        super.onResume()
        component.core.m()
    }

    final override fun onPause() {
        // core.l runs before super.onPause, while the activity is still resumed.
        component.core.l()
        super.onPause()
    }

    final override fun onStop() {
        component
        super.onStop()
    }

    override fun onDestroy() {
        val component = component
        val core = component.core
        core.n()
        val activity = component.activity
        // Decides from the retain mode whether the presentation model is destroyed with the activity
        when (component.retainMode.ordinal) {
            // core.k runs for ordinal 0 only when finishing, for ordinal 1 on any destroy not
            // caused by a configuration change, and never for other ordinals.
            0 -> if (activity.isFinishing) core.k()
            1 -> if (!activity.isChangingConfigurations) core.k()
        }
        super.onDestroy()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        val component = component
        val core = component.core
        // The tag must be set before state is saved; otherwise this throws, like a lateinit
        // access.
        val tag = core.a as String?
            ?: throw UninitializedPropertyAccessException("lateinit property pmTag has not been initialized")
        outState.putString("_rxpm_presentation_model_tag", tag)
        core.l()
        super.onSaveInstanceState(outState)
    }
}
