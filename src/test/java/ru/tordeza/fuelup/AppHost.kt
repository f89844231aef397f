package ru.tordeza.fuelup

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * Runs the app as its host would: the stand-in server on this machine, the app pointed at it through the
 * `api_base_url` setting, the launcher activity started from the manifest, and the main looper driven in real time.
 */
open class AppHost {
    companion object {
        val server: StubServer by lazy { StubServer.start(0) }
    }

    val app: Context get() = RuntimeEnvironment.getApplication()

    /** Creates the manifest's content providers, as the platform does when the app's process starts. */
    @Before
    fun startProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @Before
    fun pointAppAtServer() {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("api_base_url", server.baseUrl()).commit()
    }

    @After
    fun stopApp() {
        stopKoin()
        System.clearProperty("fuelup.remoteConfig")
    }

    /** The remote config that the app fetches at start asks for at least [minimal] and offers [actual]. */
    fun remoteConfig(minimal: Long, actual: Long) {
        val file = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        file.writeText("androidMinimalVersionCode=$minimal\nandroidActualVersionCode=$actual\n")
        System.setProperty("fuelup.remoteConfig", file.path)
    }

    /** The activity on top; activities that the app starts are followed. */
    lateinit var current: Activity

    /** Intents that the app sent out of itself (store, browser, dialler...). */
    val sentOut = mutableListOf<Intent>()

    /** Starts the activity that the manifest names as the launcher. */
    fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The person lets the app use the location. */
    fun grantLocation() = shadowOf(app as Application).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The device's GPS gets a fix at [lat], [lon] (the platform LocationManager, which the mobile-services stand-in serves). */
    fun fixAt(lat: Double, lon: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis() })

    /** The fragments that were shown (resumed), in order, in every activity. */
    val shown = mutableListOf<Class<*>>()

    /** The activities started here that have not been ended, oldest first. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Starts the activity that [intent] names, as the platform does: a CLEAR_TASK start ends the activities before it,
     * and a singleTask activity that runs gets the intent through onNewIntent, the activities above it ended.
     */
    private fun open(intent: Intent, state: Bundle? = null): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        fun end(from: Int) { while (opened.size > from) opened.removeAt(from).let { it.get().finish(); it.pause().stop().destroy() } }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) end(0)
        val running = opened.indexOfLast { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && running >= 0) {
            end(running + 1)
            current = opened[running].newIntent(intent).get()
            return current
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).create(state)
        (controller.get() as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { shown += f.javaClass }
            }, true
        )
        current = controller.start().apply { if (state != null) restoreInstanceState(state) }.postCreate(state).resume().visible().get()
        opened += controller
        return current
    }

    /** The system stops the current activity in the background and later brings it back from its state, kept in a Parcel. */
    fun restoreFromSavedState() {
        val controller = opened.removeAt(opened.size - 1)
        val state = Bundle().also { controller.pause().saveInstanceState(it).stop().destroy() }
        val bytes = Parcel.obtain().run { writeBundle(state); marshall().also { recycle() } }
        val kept = Parcel.obtain().run { unmarshall(bytes, 0, bytes.size); setDataPosition(0); readBundle(app.classLoader).also { recycle() } }
        open(controller.intent, kept)
    }

    /** Lets the app run for [millis]: the main looper's clock advances while the network threads work. */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    /** Lets the app run until [done] holds, at most [millis]. */
    fun runUntil(millis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            step()
        }
        return done()
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        while (true) {
            val next = shadowOf(app as Application).nextStartedActivity ?: break
            if (app.packageManager.resolveActivity(next, 0)?.activityInfo?.packageName == app.packageName) open(next)
            else sentOut += next
        }
        Thread.sleep(20)
    }

    /** The shown view of the current activity that shows [text] (a button, a row...). */
    fun viewWithText(text: String): View? = viewWithText(current.window.decorView, text)

    /** The first view under [root] (an activity's or a dialog's window) that a person sees showing [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (!seen(root)) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A person sees [v]: it is shown and has room on the screen. */
    fun seen(v: View): Boolean = v.isShown && android.graphics.Rect().let { v.getGlobalVisibleRect(it) && !it.isEmpty }

    /** The image control [v] can be seen and shows something: an image of some size, or a background. */
    fun showsImage(v: View): Boolean = seen(v) && ((v as? ImageView)?.drawable
        ?.let { !it.bounds.isEmpty || it.intrinsicWidth > 0 && it.intrinsicHeight > 0 } == true || v.background != null)

    /** Taps the shown view with [text], waiting for it to appear. */
    fun tap(text: String) {
        check(runUntil { viewWithText(text)?.isEnabled == true }) { "no enabled '$text' in ${texts(current)}" }
        viewWithText(text)!!.performClick()
        runFor(200)
    }

    fun <T : View> view(id: Int): T = current.findViewById<T>(id)!!

    /** Types [text] into the field [id], as a person would (focus, then the text). */
    fun type(id: Int, text: String) {
        check(runUntil { current.findViewById<View>(id)?.let(::seen) == true }) { "no field $id in ${texts(current)}" }
        val field = view<TextView>(id)
        field.requestFocus()
        field.text = ""
        (field as android.widget.EditText).append(text)
        runFor(200)
    }

    /** Waits until a fragment of [cls] is shown. */
    fun waitFor(cls: Class<*>, millis: Long = 30_000) =
        check(runUntil(millis) { shown.lastOrNull() == cls }) { "${cls.simpleName} not shown; shown: ${shown.map { it.simpleName }}" }

    /** A new user signs in with phone [phone] (ten digits) and the SMS code, from the app's start to the main screen. */
    fun signIn(phone: String = "9161234567") {
        launch()
        tap("Пропустить")
        type(R.id.phoneInput, phone)
        tap("Далее")
        waitFor(ru.tordeza.fuelup.ui.auth.fragment.InputCodeFragment::class.java)
        check(runUntil { server.lastSmsCode("7$phone") != null })
        type(R.id.codeInput, server.lastSmsCode("7$phone")!!)
        tap("Далее")
        check(runUntil { current.javaClass.simpleName == "MainActivity" }) { "main not opened: ${texts(current)}" }
    }

    /** The texts of the shown views of [activity], in layout order. */
    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The texts of the shown views under [root] (an activity's or a dialog's window), in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!seen(v)) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screenshot(activity: Activity, name: String) = screenshot(activity.window.decorView, name)

    fun screenshot(root: View, name: String): File {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
