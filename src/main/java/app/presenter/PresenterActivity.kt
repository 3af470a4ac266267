/*
 * AppCompat activity that forwards its lifecycle to an rxpm PmActivityDelegate, which also
 * supplies the presentation model. The delegate is created lazily, without synchronisation, by
 * ProviderFactory variant 0 on first access to component. onCreate, onPostCreate, onResume and
 * onSaveInstanceState call the delegate after the superclass does; onPause and onDestroy call it
 * before.
 */
package app.presenter

import android.os.Bundle
import com.wellarix.MainActivity
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import io.reactivex.disposables.CompositeDisposable
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.delegate.PmActivityDelegate as ActivityPresentationDelegate
import me.dmdev.rxpm.PmView as PresentationModelView

abstract class PresenterActivity<PM : PresentationModel> : CompatActivity(), PresentationModelView<PM> {

    override val presentationModel: PM get() = component.presentationModel
    override val compositeUnbind = CompositeDisposable()

    /**
     * The cast runs at construction, so any subclass that is not a MainActivity fails with
     * ClassCastException.
     */
    val componentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ProviderFactory(this as MainActivity, 0))

    /**
     * Unchecked cast of the factory result: variant 0 builds a delegate for MainViewModel and
     * MainActivity, so PM has to match that.
     */
    val component: ActivityPresentationDelegate<PM, *>
        get() = componentLazy.value as ActivityPresentationDelegate<PM, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.onCreate(savedInstanceState)
    }

    final override fun onUnbindPresentationModel() {}

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        component.onPostCreate()
    }

    override fun onStart() {
        super.onStart()
        component
    }

    final override fun onResume() {
        super.onResume()
        component.onResume()
    }

    final override fun onPause() {
        // The delegate is paused before the superclass, the reverse of the order used on resume.
        component.onPause()
        super.onPause()
    }

    final override fun onStop() {
        component
        super.onStop()
    }

    override fun onDestroy() {
        component.onDestroy()
        super.onDestroy()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // The delegate writes its state into outState before the superclass saves it.
        component.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
