package kr.zalnobex.me.idus.presentation.talk.detail.view

import android.webkit.WebView
import android.app.Activity
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The talk link opens the talk's detail: its title, its page and its empathy, which a tap adds and a new visit reads back. */
@RunWith(RobolectricTestRunner::class)
class TelriRoActivityTest : ServerTest() {

    @Test
    fun theTalkShowsItsPageAndKeepsTheEmpathy() {
        signInDemo()
        // The app's router (TelriRoHandler) opens the talk of the link's value.
        DeepLinkHandler.openUri(Robolectric.buildActivity(Activity::class.java).setup().get(), "idus://client/idustalkdetail?value=weekly-1")
        val opened = nextStarted()
        assertEquals(TelriRoActivity::class.java.name, opened.component!!.className)
        val talk = Robolectric.buildActivity(TelriRoActivity::class.java, opened).setup().visible().get()
        val page = server.url() + "w/weekly-artists/weekly-1"
        waitFor(talk, "the talk shows no title, page or linked products") {
            it.contains("A week at the wheel with Hana Ceramics") && it.contains("Do empathy") &&
                it.contains("Talk show linked product") &&
                shownViews(talk.window.decorView).filterIsInstance<WebView>().any { view -> view.url == page }
        }
        tap(talk, "Do empathy")
        waitFor(talk, "the empathy is not counted") { it.contains("Empathy 1") }

        // A new visit reads the kept empathy from the server.
        val again = Robolectric.buildActivity(TelriRoActivity::class.java, opened).setup().visible().get()
        waitFor(again, "the kept empathy is not read back") { it.contains("Empathy 1") }
    }
}
