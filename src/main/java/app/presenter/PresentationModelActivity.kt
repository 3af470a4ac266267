package app.presenter

import android.os.Bundle
import app.core.dispatch.ArgsFragment
import delegate.ControllerPresentationDelegate
import pm.PresentationModel
import pm.PresentationModelView

abstract class PresentationModelActivity : ArgsFragment, PresentationModelView {

    /**
     * Created with this instance during construction, so the delegate exists before any lifecycle
     * callback.
     */
    val presenterDelegate = ControllerPresentationDelegate(this)

    constructor() : super(null)
    constructor(bundle: Bundle?) : super(bundle)

    fun getPresentationModel(): PresentationModel {
        return presenterDelegate.core.presentationModel()
    }

    override fun onUnbindPresentationModel() {}
}
