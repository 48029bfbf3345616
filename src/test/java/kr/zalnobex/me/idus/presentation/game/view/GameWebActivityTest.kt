package kr.zalnobex.me.idus.presentation.game.view

import android.content.Intent
import ads.events.JsBridge
import host.routedTo
import host.ServerTest
import host.webViewOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** The game link opens the event's game page in the game screen; the page's Share bridge call shares it, Close closes it. */
@RunWith(RobolectricTestRunner::class)
class GameWebActivityTest : ServerTest() {

    @Test
    fun theGameLinkOpensTheGamePageWhoseBridgeSharesAndCloses() {
        val page = server.url() + "w/game/event-1"
        val intent = routedTo("idus://client/game?value=$page", GameWebActivity::class.java)

        val screen = Robolectric.buildActivity(GameWebActivity::class.java, intent).setup().get()
        val webView = webViewOf(screen)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView runs no page: the page is fetched here, and its buttons' bridge calls made as it makes them.
        val html = URL(page).readText()
        assertTrue(html, html.contains("Winter coupon week") && html.contains("android.shareWebContent("))
        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsBridge

        bridge.shareWebContent("Winter coupon week", page)
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Winter coupon week\n$page", send.getStringExtra(Intent.EXTRA_TEXT))

        assertTrue(html.contains("android.close()"))
        bridge.close()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
