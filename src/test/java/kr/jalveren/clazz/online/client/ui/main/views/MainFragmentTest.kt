package kr.jalveren.clazz.online.client.ui.main.views

import adapter.OnlineHomeAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.openOnMain
import host.signInDemo
import host.texts
import host.nextStarted
import host.tap
import host.waitFor
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The online classes' entry: the main link with service "class" and type "online" (as the app's own my-classes screen
 * sends it), dispatched by the main screen, shows the online class home on the main screen with the stand-in's
 * sections in the server's order; a class card opens the class's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MainFragmentTest : ServerTest() {

    @Test
    fun theOnlineClassLinkShowsTheOnlineClassHomeWithTheStandInsSectionsAndAClassOpensItsDetail() {
        signInDemo()
        // The main screen (the intro opens it after its checks) dispatches the held link to its online classes page.
        val main = openOnMain("idus://client/main?service=class&type=online")

        waitFor("the main screen shows no online class home") {
            (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment is MainFragment &&
                "Popular online classes" in texts(main)
        }
        assertEquals(true, "New online classes" in texts(main))
        assertEquals(true, "Leather card wallet online" in texts(main))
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
