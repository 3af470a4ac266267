package com.wellarix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.shopserver.ShopServer
import ui.main.MainScreenController
import java.io.File

/**
 * The README's start command: Robolectric plays Android. With the local shop server running (the
 * Firebase stand-in's base_url points at it), it creates the Application, starts the launcher
 * activity from its launcher intent, lets the start-up work settle, prints what the screen shows
 * and saves a PNG of it as target/start.png.
 * With -Dstart.store=<code> (a row of the first start's country and language list, e.g. sa_en) it then taps that
 * row as a user does, follows the restart into the main screen, and taps each tab of its bottom bar in turn,
 * printing the screen of each tab and saving target/start-<n>.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.store=sa_en]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        ShopServer.start(Integer.getInteger("shopserver.port", 8089))
        // The device's key store, which the JVM host lacks: the app keeps the customer's credentials and cart id encrypted.
        stubs.keystore.AndroidKeyStore.install()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The host starts the manifest's content providers; Robolectric leaves them to the test.
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider::class.java, "com.wellarix.firebaseinitprovider")
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            var activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle()
            show(activity, "start")
            val store = System.getProperty("start.store")
            if (store != null) {
                // The country list's rows carry their store code as tag: tap the chosen one; the app restarts itself.
                find(activity.window.decorView) { it.tag == store }!!.performClick()
                settle()
                activity = Robolectric.buildActivity(activityClass, shadowOf(activity).nextStartedActivity).setup().get()
                settle()
                show(activity, "start-main")
                val main = activity as MainActivity
                val tabs = find(activity.window.decorView) { it is BottomNavigationView } as BottomNavigationView
                for (i in 0 until tabs.menu.size()) {
                    tabs.selectedItemId = tabs.menu.getItem(i).itemId
                    settle()
                    val screen = main.router.backstack.map { it.controller }.filterIsInstance<MainScreenController>().first().currentScreen()
                    println("Tab ${tabs.menu.getItem(i).title}: ${screen?.javaClass?.name}")
                    show(activity, "start-${i + 1}")
                }
            }
        } finally {
            ShopServer.stop()
            // The key store provider is of this test's own Android (native graphics load one of their own): a later test installs its own.
            java.security.Security.removeProvider("AndroidKeyStore")
        }
    }

    private fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    /** Prints what the activity shows and saves it as target/<name>.png. */
    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Drawn, laid out and drawn again: views that copy their state while drawing (AppToolbar's title) show it from the
        // second draw on, after a layout pass has sized them for it.
        root.draw(Canvas(bitmap))
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        root.draw(Canvas(bitmap))
        println("Screen: ${activity.javaClass.name}")
        describe(root, "  ")
        val png = File("target/$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    /** Prints the visible views that carry an id or a text, indented by depth. */
    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) {
            println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
    }
}
