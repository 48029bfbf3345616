package kr.jalveren.clazz.offline.client.ui.main.views

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import user.session.UserSession

/**
 * The classes' entry: the main link with service "class" (as the app's own screens send it), dispatched by the main
 * screen, shows the offline class home on the main screen, filled from the stand-in; a class card opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest : ServerTest() {

    private fun shows(activity: Activity, text: String) =
        shownViews(activity.window.decorView).any { it is TextView && it.text.toString() == text }

    @Test
    fun theClassLinkShowsTheOfflineClassHomeWithTheStandInsCategoriesAndClassesAndAClassOpensItsDetail() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            accessToken = "token-user-demo"))
        val app = RuntimeEnvironment.getApplication()
        val link = "idus://client/main?service=class&type=offline"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val found = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!
        intent.setClassName(app.packageName, found.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(found.activityInfo.name) as Class<Activity>, intent).setup()
        // The main screen (the intro opens it after its checks) dispatches the held link to its classes page.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        waitFor("the main screen shows no offline class home") {
            (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment is MainFragment &&
                shows(main, "Wheel throwing for beginners")
        }
        assertEquals(true, shows(main, "Ceramics"))
        assertEquals(true, shows(main, "Hand-built plate class"))

        tap(main, "Wheel throwing for beginners")
        val detail = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == DetailActivity::class.java.name }
        assertEquals(501, detail.getIntExtra("id", -1))
    }
}
