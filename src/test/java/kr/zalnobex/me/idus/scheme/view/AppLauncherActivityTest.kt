package kr.zalnobex.me.idus.scheme.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.follow.artist.FollowArtistFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.permission.IDusPermissionActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import host.clickableOf
import host.shownViews
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLauncherActivityTest {

    /** The next screen of the app started, waiting up to five seconds for the server's answers that lead to it. */
    private fun nextStarted(): Intent {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            // The system's notification permission request (no component of the app) is passed over.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen was started")
    }

    /** Taps the view showing [text] (or its clickable parent) and lets the app answer for [millis]. */
    private fun tap(activity: Activity, text: String, millis: Long = 200) {
        val view = shownViews(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no view shows $text")
        // The app's clock moves past the click throttle (half a second) first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(view).performClick()
        repeat((millis / 50).toInt()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    /** From the launcher through the intro and the e-mail sign-in to the main screen, once its home list is filled. */
    private fun signedInMainScreen(): Activity {
        val launcher = Robolectric.buildActivity(AppLauncherActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        val intro = nextStarted()
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intro.flags)

        val introScreen = Robolectric.buildActivity(IntroActivity::class.java, intro).setup()
        val permissionInfo = nextStarted()
        assertEquals(IDusPermissionActivity::class.java.name, permissionInfo.component!!.className)
        val permission = Robolectric.buildActivity(IDusPermissionActivity::class.java, permissionInfo).setup().get()
        tap(permission, "OK")
        assertTrue(permission.isFinishing)
        shadowOf(introScreen.get()).receiveResult(permissionInfo, shadowOf(permission).resultCode, null)

        // No one is signed in: the intro's sign-in fails and the log-in screen opens on its first step.
        val logIn = nextStarted()
        assertEquals(LogInActivity::class.java.name, logIn.component!!.className)
        val login = Robolectric.buildActivity(LogInActivity::class.java, logIn).setup().get()
        tap(login, login.getString(R.string.id_025_email))
        login.findViewById<EditText>(R.id.et_sign_in_email)!!.setText("demo@example.com")
        login.findViewById<EditText>(R.id.et_sign_in_password)!!.setText("demo1234!")
        tap(login, login.getString(R.string.id_350_login))

        val introAgain = nextStarted()
        assertEquals(IntroActivity::class.java.name, introAgain.component!!.className)
        Robolectric.buildActivity(IntroActivity::class.java, introAgain).setup()
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.rv_home)!!
        waitFor("the home list stayed empty") { (list.adapter?.itemCount ?: 0) > 0 }
        return home
    }

    @Test
    fun aFirstStartGoesFromTheLauncherThroughTheIntroAndTheEmailSignInToTheMainScreensFilledHomeListAndACategoryShopProductOpensItsDetailRowsTheGiftAndFavouritesTabsTheirPagesAndAMyInfoRowItsScreen() {
        val home = signedInMainScreen() as FragmentActivity

        // The top tabs are the intro data's product home tabs, which the intro's configuration load stored.
        tap(home, "Small gifts")
        waitFor("the Small gifts shop shows no products") { shownViews(home.window.decorView).any { it is TextView && it.text.toString() == "Black long wallet" } }
        tap(home, "Black long wallet")
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("prod-wallet-black", detail.getStringExtra("key_product_uuid"))
        // The detail's rows, built from the stand-in's product info.
        val product = Robolectric.buildActivity(ProductDetailActivity::class.java, detail).setup().get()
        val rows = product.findViewById<RecyclerView>(R.id.rv_product_info)!!
        waitFor("the product detail shows no rows") { (rows.adapter?.itemCount ?: 0) > 0 }

        // Back on the main screen, the gift tab shows the gift shop (its view models come from the gift shop's injector).
        tap(home, home.getString(R.string.main_bottom_gift))
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        waitFor("the gift tab shows no gift shop") {
            home.supportFragmentManager.all().any { it is ZalnoTraFragment && it.view?.isShown == true }
        }

        // The favourites tab builds its followed artists page (a two-column grid).
        tap(home, home.getString(R.string.main_bottom_favorite))
        waitFor("the favourites tab built no followed artists page") {
            home.supportFragmentManager.all().any { it is FollowArtistFragment && it.view != null }
        }

        // The my-info tab's menu rows open their screens.
        tap(home, home.getString(R.string.main_bottom_my_info))
        val invite = home.getString(R.string.invite_friend)
        waitFor("the my-info tab shows no menu") { shownViews(home.window.decorView).any { it is TextView && it.text.toString() == invite } }
        tap(home, invite)
        assertEquals(FriendInviteActivity::class.java.name, nextStarted().component!!.className)
    }

    /** Waits up to fifteen seconds for [done], with the app's clock moving (its frames lay out new rows). */
    private fun waitFor(failure: String, done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError(failure)
    }

    companion object {
        private var server: ApiServer? = null

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty("app.server.url", server!!.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("app.server.url")
            server?.stop()
        }
    }
}
