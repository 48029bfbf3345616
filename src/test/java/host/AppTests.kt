package host

import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executors
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import server.ApiServer
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.cart2.OrderLogInfo
import app.checkout.order.BaseOrderInfo
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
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
     * late callback is not the test's. Then the test's windows (screens, dialogs, pop-ups) stop, as a phone's do once
     * hidden: a later answer would otherwise lay one of them out in the next test's set-up, before its application exists.
     */
    @After
    fun answersArrived() {
        try {
            for (turn in 1..60) {
                ShadowLooper.idleMainLooper()
                if (server.quietMillis() > 150) break
                Thread.sleep(50)
            }
        } catch (e: Throwable) {
        }
        for (window in ReflectionHelpers.getField<List<ViewRootImpl>>(WindowManagerGlobal.getInstance(), "mRoots").toList()) {
            ReflectionHelpers.callInstanceMethod<Unit>(window, "setWindowStopped", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        }
    }

    /**
     * Puts the black long wallet (one of its plain option) in the demo user's cart on the stand-in, as the option sheet's
     * "Add to cart" writes it; answers the cart row's id.
     */
    protected fun addWalletToCart(): String = addToCart("prod-wallet-black", "opt-wallet-plain")

    /**
     * Puts [product] (one of its [option], or its single one) in the demo user's cart on the stand-in, as the option
     * sheet's "Add to cart" writes it; answers the cart row's id.
     */
    protected fun addToCart(product: String, option: String? = null): String {
        val options = if (option == null) """{"count":1}""" else """{"count":1,"info_uuids":["$option"]}"""
        val row = post("v3/sb/add", """{"is_temp":false,"options":[$options],"product_uuid":"$product","user_uuid":"user-demo","is_gift":false}""")
        return Regex("\"id\":\"([^\"]+)\"").find(row)!!.groupValues[1]
    }

    /** The cart, started with the intent that CartActivity.CartNavigator.startDefault builds (my cart), and shown. */
    protected fun openCart(): CartActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java)
            .putExtra("cart_list_type", CartListType.List.name)
        return Robolectric.buildActivity(CartActivity::class.java, intent).setup().visible().get()
    }

    /** The demo user, signed in, with [products] (each of its single option) put in the cart: the cart as [openCart] opens it. */
    protected fun openCartWith(vararg products: String): CartActivity {
        signInDemo()
        products.forEach { addToCart(it) }
        return openCart()
    }

    /**
     * The checkout of the wallet that [addWalletToCart] puts in the cart, started with the intent that CartEventObserver
     * builds for CartAction.OrderSelected, and shown.
     */
    protected fun openWalletCheckout(): CheckoutActivity {
        val orderInfo = BaseOrderInfo(listOf(addWalletToCart()), emptyList(), CartListType.List, 68000L, emptyList(), null, false, null, null, "1.0")
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutActivity::class.java)
            .putExtra("key_order_info", orderInfo)
            .putExtra("key_log_info", OrderLogInfo("List", "", ArrayList(), 68000))
        return Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().visible().get()
    }

    /**
     * Chooses the virtual account on the wallet's [checkout] and presses its pay button (65,000원); answers the intent of
     * the payment screen that the placed order opens.
     */
    protected fun payByVirtualAccount(checkout: CheckoutActivity): Intent {
        waitFor("the checkout shows no total") { texts(checkout).any { "65,000" in it } }
        val rows = shownViews(checkout.window.decorView).filterIsInstance<RecyclerView>().first()
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        waitFor("the checkout shows no payment methods") { texts(checkout).contains("Virtual account") }
        // The order is validated again once shown; that answer lays the method rows out anew, with the first method
        // chosen, so the choice is made after it.
        waitFor("the checkout's order was not validated") { server.quietMillis() > 150 }
        shownViews(checkout.window.decorView).filterIsInstance<RadioButton>().first { it.text.toString() == "Virtual account" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pay = checkout.getString(R.string.payment_checkout_total_cost_format, 65000.0)
        clickableOf(shownViews(checkout.window.decorView).first { it is TextView && it.text.toString() == pay }).performClick()
        var payment: Intent? = null
        waitFor("the checkout placed no order") { payment = shadowOf(checkout).nextStartedActivityForResult?.intent; payment != null }
        return payment!!
    }

    /** The stand-in's answer to [user]'s GET of [path] (its token "token-[user]"), as the app reads it. */
    protected fun read(path: String, user: String = "user-demo"): String {
        val call = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer token-$user")
        return call.inputStream.bufferedReader().readText()
    }

    /** The stand-in's answer to the demo user's POST of [body] (JSON unless [type] says otherwise) to [path]. */
    protected fun post(path: String, body: String, type: String = "application/json; charset=UTF-8"): String {
        val call = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", type)
        call.setRequestProperty("Authorization", "Bearer token-user-demo")
        call.outputStream.use { it.write(body.toByteArray()) }
        return call.inputStream.bufferedReader().readText()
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

/** Signs the stand-in's VIP club member Mina Park in (a monthly member), as the e-mail sign-in stores the account. */
fun signInMina() = signInAs("user-mina", 7002, "Mina Park", "mina@example.com")

/** The intent of the screen that [from] (a screen, or the application) started last, checked to be a [screen]. */
fun startedFrom(from: android.content.ContextWrapper, screen: Class<out Activity>): Intent {
    val started = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, started?.component?.className)
    return started
}

/** The one web view that [screen] shows. */
fun webViewOf(screen: Activity): WebView = shownViews(screen.window.decorView).filterIsInstance<WebView>().single()

/**
 * Hands [link] to [webView]'s client as the WebView hands a tapped link (Robolectric's WebView runs no page); answers
 * whether the client took it.
 */
fun tapLink(webView: WebView, link: String): Boolean {
    val request = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
    return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
}

/** [screen] started with [intent] (as its caller builds it; a bare one unless told) and shown. */
fun <T : Activity> show(screen: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), screen)): T =
    Robolectric.buildActivity(screen, intent).setup().visible().get()

/** Signs the stand-in's demo user in, as the e-mail sign-in stores the account that the server answers. */
fun signInDemo() = signInAs("user-demo", 7001, "Demo Buyer", "demo@example.com")

/** Signs the stand-in's user [uuid] in (its token is "token-[uuid]"), as the e-mail sign-in stores the account. */
fun signInAs(uuid: String, id: Int, name: String, email: String) =
    UserSession.setUserInfo(UserInfo(uuid = uuid, id = id, name = name, email = email, accessToken = "token-$uuid"))

/**
 * Waits for [done], [tries] turns of 50 ms at the most (fifteen seconds unless told), with the app's clock moving (its
 * frames lay out new rows, its throttles pass) and its queued jobs run as a phone's job system runs them
 * ([JobWorkShadow], for the tests that register it).
 */
@JvmOverloads
fun waitFor(failure: String, tries: Int = 300, done: () -> Boolean) {
    repeat(tries) {
        JobWorkShadow.runJobs()
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    throw AssertionError(failure)
}

/** Waits for [done] over the texts that [screen] shows (see [waitFor]); a failure names them. */
fun waitFor(screen: Activity, failure: String, done: (List<String>) -> Boolean) = waitForTexts(failure, { texts(screen) }, done)

/**
 * Waits for [done] over the texts that [screen] shows with its Compose content's ([textsWithCompose], for a screen
 * drawn in Compose); a failure names them.
 */
fun waitForCompose(screen: Activity, failure: String, done: (List<String>) -> Boolean) =
    waitForTexts(failure, { textsWithCompose(screen) }, done)

/** Waits for [done] over [texts] (see [waitFor]); a failure names them. */
fun waitForTexts(failure: String, texts: () -> List<String>, done: (List<String>) -> Boolean) {
    try {
        waitFor(failure) { done(texts()) }
    } catch (e: AssertionError) {
        throw AssertionError(failure + ": " + texts(), e)
    }
}

/** The texts of the text views that [screen] shows, in drawing order. */
fun texts(screen: Activity): List<String> = texts(screen.window.decorView)

/**
 * The texts of the text views shown under [root] (a dialog's or a screen's window, a fragment's view), in drawing
 * order; with [fields] false, not those of the input fields.
 */
fun texts(root: View, fields: Boolean = true): List<String> =
    shownViews(root).filterIsInstance<TextView>().filter { fields || it !is EditText }.map { it.text.toString() }

/** The texts of the text views that the shown fragments of [screen] of class [fragment] (a pager's tab page) show. */
fun texts(screen: androidx.fragment.app.FragmentActivity, fragment: Class<out androidx.fragment.app.Fragment>): List<String> =
    screen.supportFragmentManager.fragments.filter { fragment.isInstance(it) }.mapNotNull { it.view }.flatMap { texts(it) }

/** The texts of the text views that [dialog] shows (a bottom sheet's too), in drawing order. */
fun texts(dialog: android.app.Dialog): List<String> = texts(dialog.window!!.decorView)

/** The texts that [screen] shows, its Compose content's with its text views', in drawing order. */
fun textsWithCompose(screen: Activity): List<String> =
    shownViews(screen.window.decorView).flatMap { composeTexts(it) + listOfNotNull((it as? TextView)?.text?.toString()) }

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

/**
 * Taps the view of [activity] showing [text] (or its clickable parent), past the click throttle, and lets the app answer
 * for [millis]. A disabled one fails the test: a finger's tap on it does nothing ([takesTap]).
 */
fun tap(activity: Activity, text: String, millis: Long = 200) {
    val view = shownViews(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }
        ?: throw AssertionError("no view shows $text")
    // The app's clock moves past the click throttle (half a second) first.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    if (!takesTap(view)) throw AssertionError("the view showing $text is disabled: a finger's tap does nothing")
    clickableOf(view).performClick()
    repeat((millis / 50).toInt()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
}

/** The text view of [screen] that shows [text], waiting up to five seconds for it; a failure names what it shows. */
fun waitFor(screen: Activity, text: String): View {
    var found: View? = null
    try {
        waitFor(text, 100) {
            found = shownViews(screen.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }
            found != null
        }
    } catch (e: AssertionError) {
        throw AssertionError("${screen.javaClass.simpleName} shows ${texts(screen)}, not \"$text\"")
    }
    return found!!
}

/** The text views (not the input fields) of [screen] once their texts satisfy [done], waiting up to five seconds. */
fun waitFor(screen: Activity, done: (List<String>) -> Boolean): List<View> {
    var views = emptyList<View>()
    // The app's clock moves before the first look.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    try {
        waitFor("", 100) {
            views = shownViews(screen.window.decorView).filter { it is TextView && it !is EditText }
            done(views.map { (it as TextView).text.toString() })
        }
    } catch (e: AssertionError) {
        throw AssertionError("${screen.javaClass.simpleName} shows ${views.map { (it as TextView).text }}")
    }
    return views
}

/**
 * Opens [link] as the system does (the manifest's activity that takes it), then the main screen, which the intro
 * opens once it is done and which dispatches the held link; returns the main screen.
 */
fun openOnMain(link: String): MainActivity {
    openLink(link)
    return startMain()
}

/** Opens [link] as the system does: the manifest's activity whose intent filter takes it, started with the link's intent. */
fun openLink(link: String): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
    val found = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        ?: throw AssertionError("no activity of the manifest takes $link")
    intent.setClassName(app.packageName, found.activityInfo.name)
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(found.activityInfo.name) as Class<Activity>, intent).setup().get()
}

/** The intent of the screen that the app's router (DeepLinkHandler.openUri) starts for [link] from a screen of the app. */
fun routedIntent(link: String): Intent? {
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    DeepLinkHandler.openUri(from, link)
    return shadowOf(from).nextStartedActivity
}

/** [routedIntent] of [link], checked to start a [screen]. */
fun routedTo(link: String, screen: Class<out Activity>): Intent {
    val started = routedIntent(link)
    assertEquals(screen.name, started?.component?.className)
    return started!!
}

/** The main screen, started as the intro opens it once it is done. */
fun startMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
}

/**
 * The home list's row of its first [I] item, scrolled to, when the row is laid out with a [H] holder; null before that
 * (the units arrive one by one).
 */
inline fun <reified I, reified H : RecyclerView.ViewHolder> homeRowOf(list: RecyclerView): View? {
    val at = (list.adapter as app.dispatch7.HomeRecommendAdapter).differ.currentList.indexOfFirst { it is I }
    if (at >= 0) list.scrollToPosition(at)
    return (list.findViewHolderForAdapterPosition(at) as? H)?.itemView
}
