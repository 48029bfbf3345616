package kr.zalnobex.me.idus.presentation.chatbot

import ads.events.JsBridge
import android.webkit.JsResult
import host.routedTo
import host.ServerTest
import host.webViewOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/** The chat bot link opens the chat bot's page (the FAQ it answers) in the chat bot screen, whose Close bridge call closes it. */
@RunWith(RobolectricTestRunner::class)
class ChatbotWebActivityTest : ServerTest() {

    @Test
    fun theChatbotLinkOpensTheChatbotPageWhoseBridgeClosesIt() {
        val page = server.url() + "w/chatbot"
        val intent = routedTo("idus://client/chatbot?value=$page", ChatbotWebActivity::class.java)

        val screen = Robolectric.buildActivity(ChatbotWebActivity::class.java, intent).setup().get()
        val webView = webViewOf(screen)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView runs no page: the page is fetched here, and its button's bridge call made as it makes it.
        val html = URL(page).readText()
        assertTrue(html, html.contains("When does my order ship?") && html.contains("android.close()"))
        (shadowOf(webView).getJavascriptInterface("android") as JsBridge).close()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAlertOfThePageLeftWithBackLetsThePagesScriptGoOn() {
        val page = server.url() + "w/chatbot"
        val intent = routedTo("idus://client/chatbot?value=$page", ChatbotWebActivity::class.java)
        val screen = Robolectric.buildActivity(ChatbotWebActivity::class.java, intent).setup().get()
        val webView = webViewOf(screen)
        // The page's alert("..."), as the WebView hands it to the screen's chrome client: its script waits for the answer.
        val result = JsResult {}
        assertTrue(shadowOf(webView).webChromeClient!!.onJsAlert(webView, page, "Your question was sent.", result))
        ShadowLooper.idleMainLooper()
        // The user leaves the alert with back (or a tap outside it), not with its OK.
        ShadowDialog.getLatestDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertTrue("the alert left the page's script waiting", shadowOf(result).wasCancelled())
    }
}
