package kr.zalnobex.me.idus.scheme.view

import android.app.Activity
import android.content.Intent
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import host.shownViews
import host.ServerTest
import host.waitFor
import host.nextStarted
import host.tap

@RunWith(RobolectricTestRunner::class)
class AppLauncherActivityTest : ServerTest() {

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
}
