package host

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadow.api.Shadow
import server.ApiServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command's host (README, "Start"): starts the stand-in API server, points the app at it, starts the
 * app as a phone would (the manifest's launcher activity, or `-Dstart.link=<uri>` resolved through the
 * manifest's own intent filters), then takes the steps of `-Dstart.steps` (separated by `;`):
 * `tap:<text>`, `tap:#<id name>`, `tap:#<list id>/<n>` (the list's n-th shown row), `type:#<id name>=<text>`,
 * `type:[<hint>]=<text>` (a field with no id, by the hint it shows), `enter:#<id name>` (the field's keyboard action key),
 * `scroll:#<id name>`, `back`, `push:<link>`. A tap fires as a finger's does: on a
 * shown view that is enabled (a disabled one is reported and not tapped). After the start and after each step it
 * prints the visible text of the screen on top and saves a screenshot to `target/start/<n>.png`. While it waits
 * for the app it runs the jobs that the app queued, as a phone's job system does ([JobWorkShadow]). Its phone holds a
 * few pictures and contacts ([fillPhone]) and the text messages that the stand-in sends to its number ([TextMessages]:
 * `{sms code}` in a `type:` step is the last one's code), and a permission that the top screen asks for is answered by
 * `tap:Allow` or `tap:Don't allow`, as on the system's dialog. A toast is printed after the step, as a dialog is; the first
 * time the app holds a user, Firebase's new push token is handed to the app's messaging service.
 * It is not a test: surefire runs it only when named (`-Dtest=host.StartRun`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [JobWorkShadow::class])
class StartRun {

    private val screens = ArrayList<ActivityController<out Activity>>()
    private var shot = 0
    private val answered = ArrayList<ShadowActivity.PermissionsRequest>()
    private var toastsShown = 0
    private var textsShown = 0
    private var tokenHanded = false
    /** What the host did for the app in the step, printed with the screen. */
    private var tokenNote: String? = null

    @Test
    fun start() {
        // Animations off, as in a phone's developer settings: an endless one (a loading spinner) would keep the
        // paused main looper drawing frames for ever.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        val app = RuntimeEnvironment.getApplication()
        fillPhone(app)
        val link = System.getProperty("start.link").orEmpty()
        val entry = if (link.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        }
        val found = app.packageManager.queryIntentActivities(entry, 0).firstOrNull()
            ?: error(if (link.isEmpty()) "the manifest names no launcher activity" else "no activity of the manifest takes $link")
        entry.setClassName(app.packageName, found.activityInfo.name)
        open(entry)
        settle()
        show("start")
        for (step in System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            take(step)
            show(step)
        }
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // As the system does for SINGLE_TOP: the running screen of that class (the top one, or with CLEAR_TOP the
        // nearest below, whose screens above it close) takes the intent in onNewIntent instead of a new instance.
        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
            val at = screens.indexOfLast { it.get().javaClass == type }
            if (at >= 0 && (at == screens.size - 1 || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
                while (screens.size - 1 > at) screens.removeAt(screens.size - 1).pause().stop().destroy()
                screens[at].newIntent(intent)
                return
            }
        }
        screens.lastOrNull()?.pause()?.stop()
        screens.add(Robolectric.buildActivity(type, intent).setup())
    }

    private fun top(): Activity = screens.last().get()

    private fun take(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> tapStep(arg)
            "type" -> {
                val field = find(arg.substringBefore('=')) as? EditText ?: error("${arg.substringBefore('=')} is no text field")
                field.requestFocus()
                // The user reads the code of the phone's last text message and types it.
                val text = arg.substringAfter('=', "")
                field.setText(if (SMS_CODE !in text) text else text.replace(SMS_CODE, TextMessages.lastCode() ?: error("the phone has no text message with a code")))
            }
            // The keyboard's action key (search, done...) on the field: its editor action, done where the field names none.
            "enter" -> (find(arg) as? EditText ?: error("$arg is no text field")).let {
                it.requestFocus()
                it.onEditorAction((it.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { action -> action != EditorInfo.IME_ACTION_UNSPECIFIED }
                    ?: EditorInfo.IME_ACTION_DONE)
            }
            "back" -> dialog()?.onBackPressed() ?: top().onBackPressed()
            "push" -> push(arg)
            // A swipe up over a list or scroll view: its content moves by the view's height (a list that scrolls only
            // sideways, such as a row of cards: a swipe to the left, by its width).
            "scroll" -> (find(arg) ?: error("no view $arg")).let {
                if (!it.canScrollVertically(1) && it.canScrollHorizontally(1)) it.scrollBy(it.width, 0) else it.scrollBy(0, it.height)
            }
            else -> error("unknown step \"$step\" (tap:<text>, tap:#<id>, tap:#<list id>/<n>, type:#<id>=<text>, type:[<hint>]=<text>, " +
                "enter:#<id>, scroll:#<id>, back, push:<link>)")
        }
        settle()
        if (newTokenAfterSignIn()) settle()
    }

    /**
     * Firebase's new push token, handed to the app's messaging service of the manifest once the app holds a user (signed in
     * or guest) for the first time: on a phone Firebase makes the token on the app's first start and hands it to
     * onNewToken; here the token request that the app makes after its sign-in reaches no Firebase server. Answers whether
     * it handed one.
     */
    private fun newTokenAfterSignIn(): Boolean {
        if (tokenHanded || user.session.UserSession.userInfo() == null) return false
        tokenHanded = true
        val token = "start-push-token"
        messagingService().onNewToken(token)
        tokenNote = "(push token) Firebase handed the app a new token: $token"
        return true
    }

    /** The app's messaging service of the manifest (the one that takes Firebase's messaging events), created as Firebase starts it. */
    private fun messagingService(): FirebaseMessagingService {
        val app = RuntimeEnvironment.getApplication()
        val name = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .map { it.serviceInfo.name }.first { !it.startsWith("com.google.") }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>).create().get()
    }

    /**
     * `tap:<text>` or `tap:#<id>`: taps the shown view (or Compose node) as a finger does. A finger's tap on a disabled
     * view (a button that its screen keeps off until its fields are filled) does nothing: the run says so and goes on.
     */
    private fun tapStep(what: String) {
        // The system's permission dialog stands over the screen.
        asking()?.takeIf { what == "Allow" || what == "Don't allow" }?.let { return answer(it, what == "Allow") }
        // A list's n-th shown row (rows with no text or id of their own, such as the picker's pictures).
        Regex("(#[^/]+)/(\\d+)").matchEntire(what)?.let { at ->
            val list = find(at.groupValues[1]) as? ViewGroup ?: error("no list ${at.groupValues[1]}")
            val row = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown }.getOrNull(at.groupValues[2].toInt() - 1)
            return tap(row ?: error("${at.groupValues[1]} shows no row ${at.groupValues[2]}"))
        }
        // By id: the first shown view of that id (a list's rows repeat their ids, some rows keep theirs hidden).
        val view = if (what.startsWith("#")) shownViews(root()).firstOrNull { it.id != View.NO_ID && it.id == idOf(what) } else find(what)
        when {
            view != null -> if (takesTap(view)) tap(view) else println("  (\"$what\" is disabled: not tapped)")
            what.startsWith("#") && find(what) != null -> println("  (\"$what\" is not shown: not tapped)")
            shownViews(root()).any { composeTap(it, what) } -> {}
            shownViews(root()).any { composeDisabled(it, what) } -> println("  (\"$what\" is disabled: not tapped)")
            else -> error("no view shows \"$what\"")
        }
    }

    /**
     * Runs what the step posted, follows the screens it started and drops the ones it finished, until the app has
     * been quiet for a second (answers of the server arrive on background threads and post to the main thread): no
     * screen started or finished, no job run and no request answered by the stand-in.
     */
    private fun settle() {
        var quiet = 0
        while (quiet < 10) {
            crash?.let { throw it }
            ShadowLooper.idleMainLooper()
            // One queue for every context: activities' starts land there too.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            when {
                next?.component != null -> open(next)
                screens.isNotEmpty() && top().isFinishing -> {
                    val done = screens.removeAt(screens.size - 1)
                    val result = shadowOf(done.get())
                    done.pause().stop().destroy()
                    screens.lastOrNull()?.let { below ->
                        below.restart()
                        // Its result, when the screen below started it for one.
                        runCatching { shadowOf(below.get()).receiveResult(done.intent, result.resultCode, result.resultIntent) }
                        below.resume()
                    }
                }
                // The job system runs the work the app queued (a message's send) and ends the jobs that are done.
                JobWorkShadow.runJobs() -> {}
                else -> {
                    // A round in which the stand-in answered a request is not quiet: the app is still loading (the
                    // intro's start-up requests go one after another on background threads, each answer starting the
                    // next, and take longer on a busy machine), and a user waits while it loads.
                    if ((server?.quietMillis() ?: Long.MAX_VALUE) < 100) quiet = 0 else quiet++
                    // The app's clock moves with the wait (tap throttles and delayed posts read it).
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(100)
                    continue
                }
            }
            quiet = 0
        }
    }

    /**
     * A push as Firebase delivers it: a data message with [link] handed to the app's messaging service of the
     * manifest; the notification it shows is printed and tapped.
     */
    private fun push(link: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = messagingService()
        val id = "start-${shot}"
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // A push names its channel: one with none is not shown.
            putString("channel_id", "push")
            putString("notification_id", id)
            putString("title", "Push $id")
            putString("body", link)
            putString("scheme", link)
        }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        var shown: Notification? = null
        for (i in 0 until 50) {
            shown = manager.allNotifications.firstOrNull {
                it.extras.getString(Notification.EXTRA_TITLE) == "Push $id" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0
            }
            if (shown != null) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        val notification = shown ?: error("the app showed no notification for the push")
        println("  (notification) Push $id: ${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        open(shadowOf(notification.contentIntent).savedIntent)
    }

    /** The permission request of the top screen that the run has not answered: the system's dialog over the screen. */
    private fun asking(): ShadowActivity.PermissionsRequest? =
        screens.lastOrNull()?.let { shadowOf(top()).lastRequestedPermission }?.takeIf { request -> answered.none { it === request } }

    /** Answers [request] as a tap on the system dialog's Allow or Don't allow does: the permissions are granted or not. */
    private fun answer(request: ShadowActivity.PermissionsRequest, allow: Boolean) {
        answered += request
        val app = shadowOf(RuntimeEnvironment.getApplication())
        if (allow) app.grantPermissions(*request.requestedPermissions) else app.denyPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** The dialog on top: the last shown that is still open (when one closes, the one it stood on is on top again). */
    private fun dialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && ownerOf(it).let { owner -> owner == null || owner === top() } }

    /** The activity whose window a dialog stands on (a screen started over it covers the dialog too), or null. */
    private fun ownerOf(dialog: Dialog): Activity? {
        var context = dialog.context
        while (context is android.content.ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    private fun root(): View = dialog()?.window?.decorView ?: top().window.decorView

    /** The resource id that `#<id name>` names, 0 when the app has none of that name. */
    private fun idOf(what: String): Int {
        val app = RuntimeEnvironment.getApplication()
        return app.resources.getIdentifier(what.substring(1), "id", app.packageName)
    }

    private fun find(what: String): View? {
        if (what.startsWith("[") && what.endsWith("]")) {
            return shownViews(root()).firstOrNull { it is EditText && it.hint?.toString() == what.substring(1, what.length - 1) }
        }
        if (what.startsWith("#")) {
            val id = idOf(what)
            return if (id == 0) null else root().findViewById(id)
        }
        return shownViews(root()).firstOrNull { it is TextView && it.text?.toString()?.trim() == what }
            ?: shownViews(root()).firstOrNull { it is TextView && it.text?.contains(what) == true }
    }

    private fun show(step: String) {
        if (screens.isEmpty()) {
            println("== $step: the app has closed")
            return
        }
        // A phone draws each frame, and Compose lays its content out as it draws (Robolectric draws nothing): one frame
        // drawn lets a Compose picture learn its size and load before the screen is shown.
        root().let { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        settle()
        val root = root()
        println("== $step: ${top().javaClass.name}" + (dialog()?.let { " (dialog)" } ?: ""))
        shownViews(root).flatMap { view ->
            // A web view runs no page here: the page it loads is printed.
            if (view is WebView) listOfNotNull(shadowOf(view).lastLoadedUrl?.let { "(web page $it)" })
            else if (view !is TextView) composeTexts(view)
            else listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
                ?: (view as? EditText)?.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        }.forEach { println("  $it") }
        asking()?.let { println("  (permission request) ${it.requestedPermissions.joinToString()}: Allow, Don't allow") }
        // The toasts that the app showed since the last screen, and the text messages that the phone received.
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toastsShown).forEach { println("  (toast) ${toastText(it)}") }
        toastsShown = toasts.size
        TextMessages.received.drop(textsShown).forEach { println("  (text message) $it") }
        textsShown = TextMessages.received.size
        tokenNote?.let { println("  $it") }
        tokenNote = null
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.out", "target/start"), "${shot++}.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screenshot ${file.path})")
    }

    /** The text of [toast]: its message, or the texts of its own view (a toast's view is in no window: its visible ones). */
    private fun toastText(toast: Toast): String {
        fun texts(view: View): List<CharSequence> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text)
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return (ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract(toast)) as String?)
            ?: toast.view?.let { texts(it).joinToString(" ") }.orEmpty()
    }

    companion object {
        /** In a `type:` step's text, the code of the phone's last text message (the user reads it and types it). */
        const val SMS_CODE = "{sms code}"

        private var server: ApiServer? = null

        /** The exception a thread of the app died of: a phone would end the app there, and so does the run. */
        @Volatile
        private var crash: Throwable? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Set before the app starts, so that Crashlytics hands an uncaught exception on here instead of exiting.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                if (crash == null) crash = AssertionError("the app crashed on thread ${thread.name}", error)
            }
            if (System.getProperty("app.server.url") == null) {
                server = ApiServer.start(0)
                TextMessages.receiveFrom(server!!)
                System.setProperty("app.server.url", server!!.url())
                // The app's AWS SDK (the analytics recorder's Cognito identity) is pointed at the stand-in too.
                AwsSettings.pointAt(server!!)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server?.stop()
        }
    }
}
