package kr.zalnobex.me.idus.presentation.magazine.view

import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MagazineHomeActivityTest : ServerTest() {

    @Test
    fun theMagazineListsItsArticlesAndAnArticleOpensItsScreen() {
        signInDemo()
        // The intent the scheme router's magazine route builds for idus://client/magazinelist.
        val intent = Intent(RuntimeEnvironment.getApplication(), MagazineHomeActivity::class.java)
        val screen = Robolectric.buildActivity(MagazineHomeActivity::class.java, intent).setup().get()

        // The stand-in's articles (the weekly artist articles), latest first.
        waitFor(screen, "the magazine shows no articles") {
            it.containsAll(listOf("A week at the wheel with Hana Ceramics", "Cut and stitched: Mori Leather"))
        }
        // The later article (placed last in the data file) first.
        host.texts(screen).let { assertEquals(true, it.indexOf("A week at the wheel with Hana Ceramics") < it.indexOf("Cut and stitched: Mori Leather")) }
        // A weekly artist article opens the weekly artist detail with its id.
        tap(screen, "Cut and stitched: Mori Leather")
        val started = nextStarted()
        assertEquals(SolveViaDetailActivity::class.java.name, started.component?.className)
        assertEquals("weekly-2", started.getStringExtra("id"))
    }
}
