package kr.zalnobex.me.idus.v2.classes.views

import host.ServerTest
import host.openOnMain
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The classes entry: the main link with service "class" and no home type, dispatched by the main screen, shows the
 * classes page (ClassesMainFragment) with the online and offline class homes as its tabs, the online one first; a tab
 * shows its home, and a class link naming a home while the page shows selects that home's tab (the classes event).
 */
@RunWith(RobolectricTestRunner::class)
class ClassesMainFragmentTest : ServerTest() {

    @Test
    fun theClassesLinkShowsBothClassHomesAsTabsAndATabOrALinkChoosesTheHome() {
        signInDemo()
        val main = openOnMain("idus://client/main?service=class")

        var page: ClassesMainFragment? = null
        waitFor(main, "the main screen shows no classes page with the online class home") {
            page = main.supportFragmentManager.primaryNavigationFragment as? ClassesMainFragment
            page?.view != null && "Online" in it && "Offline" in it && "My online classes" in it
        }
        val pager = page!!.binding.viewPager
        assertEquals(0, pager.currentItem)
        assertEquals(true, pager.adapter!!.instantiateItem(pager, 0) is kr.jalveren.clazz.online.client.ui.main.views.MainFragment)

        tap(main, "Offline")
        assertEquals(1, pager.currentItem)
        waitFor(main, "Wheel throwing for beginners")

        tap(main, "Online")
        assertEquals(0, pager.currentItem)

        // A class link from the app's own screens (the offline home) while the classes page shows: its tab is chosen.
        DeepLinkHandler.open(main, "idus://client/main?service=class&type=offline")
        waitFor("the offline tab is not chosen") { pager.currentItem == 1 }
        assertEquals(true, main.supportFragmentManager.primaryNavigationFragment === page)
    }
}
