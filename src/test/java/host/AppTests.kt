package host

import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executors
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.os.Looper
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiServer
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import user.session.UserSession
import java.time.Duration

/**
 * A test class of the app's screens: the stand-in API server runs for its tests, with the app pointed at it, and each
 * test starts as a new install does, signed out (the JVM keeps the session object that an earlier test signed in).
 */
abstract class ServerTest {
    @Before
    fun signedOut() {
        UserSession.instance = UserSession()
        // A new process has a new event bus too: the JVM's one delivers its main-thread events through an earlier
        // test's main looper and still holds that test's screens.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // and a new AsyncTask queue: a task that an earlier test left waiting holds the JVM's serial one.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor())
        // and no queued jobs: JobIntentService's enqueuers keep the scheduler of the application that made them.
        JobWorkShadow.reset()
    }

    /**
     * The answers that the test's screens still wait for arrive before it ends (up to three seconds): one that came
     * after it would run its callbacks in the next test, whose application is not set up yet. A failure of such a
     * late callback is not the test's.
     */
    @After
    fun answersArrived() {
        try {
            repeat(60) {
                ShadowLooper.idleMainLooper()
                if (server.quietMillis() > 150) return
                Thread.sleep(50)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Puts the black long wallet (one of its plain option) in the demo user's cart on the stand-in, as the option sheet's
     * "Add to cart" writes it; answers the cart row's id.
     */
    protected fun addWalletToCart(): String {
        val add = java.net.URL(server.url() + "v3/sb/add").openConnection() as java.net.HttpURLConnection
        add.requestMethod = "POST"
        add.doOutput = true
        add.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        add.setRequestProperty("Authorization", "Bearer token-user-demo")
        add.outputStream.use { it.write("""{"is_temp":false,"options":[{"count":1,"info_uuids":["opt-wallet-plain"]}],"product_uuid":"prod-wallet-black","user_uuid":"user-demo","is_gift":false}""".toByteArray()) }
        return Regex("\"id\":\"([^\"]+)\"").find(add.inputStream.bufferedReader().readText())!!.groupValues[1]
    }

    companion object {
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty("app.server.url", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("app.server.url")
            server.stop()
        }
    }
}

/** Signs the stand-in's demo user in, as the e-mail sign-in stores the account that the server answers. */
fun signInDemo() = UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com", accessToken = "token-user-demo"))

/**
 * Waits up to fifteen seconds for [done], with the app's clock moving (its frames lay out new rows, its throttles pass)
 * and its queued jobs run as a phone's job system runs them ([JobWorkShadow], for the tests that register it).
 */
fun waitFor(failure: String, done: () -> Boolean) {
    repeat(300) {
        JobWorkShadow.runJobs()
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    throw AssertionError(failure)
}

/** Waits for [done] over the texts that [screen] shows (see [waitFor]); a failure names them. */
fun waitFor(screen: Activity, failure: String, done: (List<String>) -> Boolean) {
    try {
        waitFor(failure) { done(texts(screen)) }
    } catch (e: AssertionError) {
        throw AssertionError(failure + ": " + texts(screen))
    }
}

/** The texts of the text views that [screen] shows, in drawing order. */
fun texts(screen: Activity): List<String> = shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

/** The next screen of the app started, waiting up to five seconds for the answers that lead to it. */
fun nextStarted(): Intent {
    repeat(100) {
        ShadowLooper.idleMainLooper()
        // The system's notification permission request (no component of the app) is passed over.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { if (it.component != null) return it }
        Thread.sleep(50)
    }
    throw AssertionError("no screen was started")
}

/** Taps the view of [activity] showing [text] (or its clickable parent), past the click throttle, and lets the app answer for [millis]. */
fun tap(activity: Activity, text: String, millis: Long = 200) {
    val view = shownViews(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }
        ?: throw AssertionError("no view shows $text")
    // The app's clock moves past the click throttle (half a second) first.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    clickableOf(view).performClick()
    repeat((millis / 50).toInt()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
}

/** The text view of [screen] that shows [text], waiting up to five seconds for it; a failure names what it shows. */
fun waitFor(screen: Activity, text: String): View {
    var shown = emptyList<String>()
    repeat(100) {
        val views = shownViews(screen.window.decorView).filterIsInstance<TextView>()
        views.firstOrNull { it.text.toString() == text }?.let { return it }
        shown = views.map { it.text.toString() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    throw AssertionError("${screen.javaClass.simpleName} shows $shown, not \"$text\"")
}

/** The text views (not the input fields) of [screen] once their texts satisfy [done], waiting up to five seconds. */
fun waitFor(screen: Activity, done: (List<String>) -> Boolean): List<View> {
    var views = emptyList<View>()
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        views = shownViews(screen.window.decorView).filter { it is TextView && it !is EditText }
        if (done(views.map { (it as TextView).text.toString() })) return views
        Thread.sleep(50)
    }
    throw AssertionError("${screen.javaClass.simpleName} shows ${views.map { (it as TextView).text }}")
}

/**
 * Opens [link] as the system does (the manifest's activity that takes it), then the main screen, which the intro
 * opens once it is done and which dispatches the held link; returns the main screen.
 */
fun openOnMain(link: String): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
    val found = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        ?: throw AssertionError("no activity of the manifest takes $link")
    intent.setClassName(app.packageName, found.activityInfo.name)
    @Suppress("UNCHECKED_CAST")
    Robolectric.buildActivity(Class.forName(found.activityInfo.name) as Class<Activity>, intent).setup()
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
}
