/*
 * Controller base bound to a plain PresentationModel, built with or without a Bundle. It exposes
 * the model to Java as presentationModelOf and does nothing on unbind.
 */
package app.presenter

import android.os.Bundle
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.base.PmController

abstract class PresentationModelActivity : PmController<PresentationModel> {

    constructor() : super(null)
    constructor(bundle: Bundle?) : super(bundle)

    @JvmName("presentationModelOf")
    fun getPresentationModel(): PresentationModel {
        return presentationModel
    }

    override fun onUnbindPresentationModel() {}
}
