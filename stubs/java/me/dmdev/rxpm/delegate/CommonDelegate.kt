// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): moves a presentation model through the view's lifecycle.
package me.dmdev.rxpm.delegate

import android.os.Bundle
import me.dmdev.rxpm.PmView
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.PresentationModel.Lifecycle
import java.util.UUID

/**
 * Forwards a view's lifecycle to its presentation model. The model is kept in [PmStore] under a
 * tag saved with the view's state, so a view re-created after a configuration change gets the
 * same model back.
 */
class CommonDelegate<PM : PresentationModel, V : PmView<PM>>(private val pmView: PmView<PM>) {

    private lateinit var pmTag: String

    val presentationModel: PM by lazy(LazyThreadSafetyMode.NONE) {
        @Suppress("UNCHECKED_CAST")
        PmStore.getPm(pmTag) { pmView.providePresentationModel() } as PM
    }

    fun onCreate(savedInstanceState: Bundle?) {
        pmTag = savedInstanceState?.getString(SAVED_PM_TAG_KEY) ?: UUID.randomUUID().toString()
        if (presentationModel.currentLifecycleState == null) {
            presentationModel.lifecycleConsumer.accept(Lifecycle.CREATED)
        }
    }

    fun onBind() {
        val pm = presentationModel
        if (pm.currentLifecycleState == Lifecycle.CREATED || pm.currentLifecycleState == Lifecycle.UNBINDED) {
            pm.lifecycleConsumer.accept(Lifecycle.BINDED)
            pmView.onBindPresentationModel(pm)
        }
    }

    fun onResume() {
        val state = presentationModel.currentLifecycleState
        if (state == Lifecycle.BINDED || state == Lifecycle.PAUSED) {
            presentationModel.lifecycleConsumer.accept(Lifecycle.RESUMED)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SAVED_PM_TAG_KEY, pmTag)
    }

    fun onPause() {
        if (presentationModel.currentLifecycleState == Lifecycle.RESUMED) {
            presentationModel.lifecycleConsumer.accept(Lifecycle.PAUSED)
        }
    }

    fun onUnbind() {
        val state = presentationModel.currentLifecycleState
        if (state == Lifecycle.PAUSED || state == Lifecycle.BINDED) {
            pmView.onUnbindPresentationModel()
            pmView.compositeUnbind.clear()
            presentationModel.lifecycleConsumer.accept(Lifecycle.UNBINDED)
        }
    }

    fun onDestroy() {
        val state = presentationModel.currentLifecycleState
        if (state == Lifecycle.CREATED || state == Lifecycle.UNBINDED) {
            PmStore.removePm(pmTag)
            presentationModel.lifecycleConsumer.accept(Lifecycle.DESTROYED)
        }
    }

    companion object {
        const val SAVED_PM_TAG_KEY = "_rxpm_presentation_model_tag"
    }
}

/** The presentation models alive in this process, by tag. */
internal object PmStore {
    private val models = HashMap<String, PresentationModel>()

    fun getPm(tag: String, create: () -> PresentationModel): PresentationModel =
        synchronized(models) { models.getOrPut(tag, create) }

    fun removePm(tag: String) {
        synchronized(models) { models.remove(tag) }
    }
}
