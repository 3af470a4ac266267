package app.delegate

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import me.dmdev.rxpm.PmView
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.delegate.CommonDelegate

/**
 * The presentation model side of a dialog fragment: [pmDelegate] moves the model through the
 * fragment's lifecycle, [retainMode] says when the model is destroyed with it.
 */
class PresenterHost(val fragment: DialogFragment) {

    enum class RetainMode { IS_FINISHING, CONFIGURATION_CHANGES, NONE }

    val retainMode: RetainMode = RetainMode.IS_FINISHING

    @Suppress("UNCHECKED_CAST")
    val pmDelegate = PmDelegate(CommonDelegate<PresentationModel, PmView<PresentationModel>>(fragment as PmView<PresentationModel>))

    /** The lifecycle calls under the names the fragment makes them by. */
    class PmDelegate(private val delegate: CommonDelegate<PresentationModel, PmView<PresentationModel>>) {
        /** onCreate. */
        fun j(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

        /** Binds the view. */
        fun i() = delegate.onBind()

        /** onResume. */
        fun m() = delegate.onResume()

        /** onPause. */
        fun l() = delegate.onPause()

        /** Unbinds the view. */
        fun n() = delegate.onUnbind()

        /** Destroys the model. */
        fun k() = delegate.onDestroy()

        /** The model, kept under its tag. */
        val pm get() = delegate.presentationModel

        /** The tag the model is kept under. */
        val a: String?
            get() = Bundle().also { delegate.onSaveInstanceState(it) }.getString(CommonDelegate.SAVED_PM_TAG_KEY)
    }
}
