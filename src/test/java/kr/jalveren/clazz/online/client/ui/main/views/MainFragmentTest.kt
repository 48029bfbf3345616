package kr.jalveren.clazz.online.client.ui.main.views

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.TextView
import adapter.OnlineHomeAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import user.session.UserSession

/**
 * The online classes' entry: the main link with service "class" and type "online" (as the app's own my-classes screen
 * sends it), dispatched by the main screen, shows the online class home on the main screen with the stand-in's
 * sections in the server's order; a class card opens the class's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MainFragmentTest : ServerTest() {

    private fun shows(activity: Activity, text: String) =
        shownViews(activity.window.decorView).any { it is TextView && it.text.toString() == text }

    @Test
    fun theOnlineClassLinkShowsTheOnlineClassHomeWithTheStandInsSectionsAndAClassOpensItsDetail() {
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, name = "Demo Buyer", email = "demo@example.com",
            accessToken = "token-user-demo"))
        val app = RuntimeEnvironment.getApplication()
        val link = "idus://client/main?service=class&type=online"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val found = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!
        intent.setClassName(app.packageName, found.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(found.activityInfo.name) as Class<Activity>, intent).setup()
        // The main screen (the intro opens it after its checks) dispatches the held link to its online classes page.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

        waitFor("the main screen shows no online class home") {
            (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment is MainFragment &&
                shows(main, "Popular online classes")
        }
        assertEquals(true, shows(main, "New online classes"))
        assertEquals(true, shows(main, "Leather card wallet online"))
        // The rows follow the stand-in's templates: main banner, the user's classes, new and popular rows, then the
        // all-classes grid with the classes' first page (on a tall screen).
        val rows = (main.findViewById<RecyclerView>(R.id.rv_allclass)!!.adapter as OnlineHomeAdapter).items!!.list
        assertEquals(listOf(R.layout.online_class_home_layout_header, R.layout.online_class_home_layout_my_classes,
            R.layout.online_class_home_layout_default_classes,
            R.layout.online_class_home_layout_default_classes, R.layout.online_class_home_layout_all_class_header,
            R.layout.online_class_item_all_class, R.layout.online_class_item_all_class, R.layout.online_class_item_all_class),
            rows.map { it.first })
        assertEquals("All online classes", rows[4].second)

        tap(main, "Watercolour flowers in ten lessons")
        val detail = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == DetailActivity::class.java.name }
        assertEquals(703, detail.getIntExtra("id", -1))
    }
}
