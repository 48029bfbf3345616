package kr.zalnobex.me.idus.presentation.webview.view

import android.widget.TextView
import host.routedTo
import host.ServerTest
import host.webViewOf
import host.shownViews
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The app's event link (my info's Event row opens it) opens the web host's events page under the Event title. */
@RunWith(RobolectricTestRunner::class)
class EventLinkTest : ServerTest() {

    @Test
    fun theEventLinkOpensTheEventsPage() {
        val intent = routedTo("idus://client/event", WebViewClientActivity::class.java) // as MyInformationFragment.openScheme routes it

        val screen = Robolectric.buildActivity(WebViewClientActivity::class.java, intent).setup().get()
        val title = screen.getString(R.string.id_110_event)
        assertTrue(shownViews(screen.window.decorView).any { it is TextView && it.text.toString() == title })
        val url = shadowOf(webViewOf(screen)).lastLoadedUrl
        assertEquals(server.url() + "w/event/main", url)
        // Robolectric's WebView runs no page: the page it loads is fetched here.
        val page = URL(url).readText()
        assertTrue(page, page.contains("Winter coupon week") && page.contains("idus://client/coupon"))
    }
}
