// Stand-in for the rxpm library (me.dmdev.rxpm 2.x, not served here): the activity's presentation model delegate.
package me.dmdev.rxpm.delegate

import android.app.Activity
import android.os.Bundle
import me.dmdev.rxpm.PmView
import me.dmdev.rxpm.PresentationModel

/**
 * Drives the presentation model of an activity; the activity forwards its lifecycle calls here.
 * [retainMode] says when the model outlives the activity: across configuration changes, or
 * until the activity is finishing.
 */
class PmActivityDelegate<PM : PresentationModel, A>(
    private val pmActivity: A,
    private val retainMode: RetainMode
) where A : Activity, A : PmView<PM> {

    enum class RetainMode { IS_FINISHING, CONFIGURATION_CHANGES }

    private val commonDelegate = CommonDelegate<PM, A>(pmActivity)

    val presentationModel: PM get() = commonDelegate.presentationModel

    fun onCreate(savedInstanceState: Bundle?) = commonDelegate.onCreate(savedInstanceState)

    fun onPostCreate() = commonDelegate.onBind()

    fun onStart() {}

    fun onResume() = commonDelegate.onResume()

    fun onSaveInstanceState(outState: Bundle) {
        commonDelegate.onSaveInstanceState(outState)
        commonDelegate.onPause()
    }

    fun onPause() = commonDelegate.onPause()

    fun onStop() {}

    fun onDestroy() {
        commonDelegate.onUnbind()
        when (retainMode) {
            RetainMode.IS_FINISHING -> if (pmActivity.isFinishing) commonDelegate.onDestroy()
            RetainMode.CONFIGURATION_CHANGES -> if (!pmActivity.isChangingConfigurations) commonDelegate.onDestroy()
        }
    }
}
