package kr.jalveren.clazz.offline.client.ui.main.views

import androidx.fragment.app.FragmentActivity
import host.ServerTest
import host.openOnMain
import host.signInDemo
import host.texts
import host.nextStarted
import host.tap
import host.waitFor
import kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The classes' entry: the main link with service "class" (as the app's own screens send it), dispatched by the main
 * screen, shows the offline class home on the main screen, filled from the stand-in; a class card opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest : ServerTest() {

    @Test
    fun theClassLinkShowsTheOfflineClassHomeWithTheStandInsCategoriesAndClassesAndAClassOpensItsDetail() {
        signInDemo()
        // The main screen (the intro opens it after its checks) dispatches the held link to its classes page.
        val main = openOnMain("idus://client/main?service=class&type=offline")

        waitFor("the main screen shows no offline class home") {
            (main as FragmentActivity).supportFragmentManager.primaryNavigationFragment is MainFragment &&
                "Wheel throwing for beginners" in texts(main)
        }
        // The category row comes by its own request.
        waitFor("the offline class home shows no category row") { "Ceramics" in texts(main) }
        assertEquals(true, "Ceramics" in texts(main))
        assertEquals(true, "Hand-built plate class" in texts(main))

        tap(main, "Wheel throwing for beginners")
        val detail = generateSequence { runCatching { nextStarted() }.getOrNull() }
            .first { it.component?.className == DetailActivity::class.java.name }
        assertEquals(501, detail.getIntExtra("id", -1))
    }
}
