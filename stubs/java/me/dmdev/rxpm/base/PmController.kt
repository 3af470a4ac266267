// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): the Conductor controller base.
package me.dmdev.rxpm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import io.reactivex.disposables.CompositeDisposable
import me.dmdev.rxpm.PmView
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.PresentationModel.Lifecycle

/**
 * Conductor controller bound to a presentation model: the model is created with the first view,
 * bound and resumed while the view is attached, and destroyed with the controller.
 */
abstract class PmController<PM : PresentationModel>(args: Bundle? = null) : Controller(args), PmView<PM> {

    private var created = false
    private var bound = false

    final override val compositeUnbind = CompositeDisposable()

    final override val presentationModel: PM by lazy(LazyThreadSafetyMode.NONE) { providePresentationModel() }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = createView(inflater, container, savedViewState)
        if (!created) {
            created = true
            presentationModel.lifecycleConsumer.accept(Lifecycle.CREATED)
        }
        return view
    }

    /** Creates the view; takes the place of [onCreateView], which this class keeps for itself. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View

    override fun onAttach(view: View) {
        super.onAttach(view)
        if (!bound) {
            bound = true
            presentationModel.lifecycleConsumer.accept(Lifecycle.BINDED)
            onBindPresentationModel(presentationModel)
        }
        presentationModel.lifecycleConsumer.accept(Lifecycle.RESUMED)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presentationModel.lifecycleConsumer.accept(Lifecycle.PAUSED)
        if (bound) {
            bound = false
            onUnbindPresentationModel()
            compositeUnbind.clear()
            presentationModel.lifecycleConsumer.accept(Lifecycle.UNBINDED)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (created) {
            presentationModel.lifecycleConsumer.accept(Lifecycle.DESTROYED)
        }
    }
}
