package com.wellarix

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's resources, linked with the AARs' by the build, give Material widgets the theme they demand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeTest {
    @Test
    fun materialWidgetsRunUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val button = MaterialButton(context)
        button.text = context.getString(R.string.app_name)
        assertEquals("Coffee", button.text.toString())
    }
}
