package kr.zalnobex.me.idus.presentation.webview.view

import android.app.Activity
import android.content.DialogInterface
import android.webkit.SslErrorHandler
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import ads.events.JsBridge
import app.scheme.handler.NoticeSchemeHandler
import host.shownViews
import host.tapLink
import host.webViewOf
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import host.ServerTest
import host.startedFrom

@RunWith(RobolectricTestRunner::class)
class WebViewClientActivityTest : ServerTest() {

    @Test
    fun myInfosNoticeRowOpensTheStandInsNoticeBoardUnderItsTitleWhoseAppLinkOpensItsScreenAndWhoseBridgeClosesItAndFaqOpensTheFaqBoard() {
        // My info's Notice row (MyInformationFragment.onMenuAction) hands the notice link to its handler.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NoticeSchemeHandler().handle(host, Scheme.NOTICE.get(Scheme.NOTICE.path, emptyMap()))
        val intent = startedFrom(host, WebViewClientActivity::class.java)

        val activity = Robolectric.buildActivity(WebViewClientActivity::class.java, intent).setup().get()
        val title = activity.getString(R.string.id_108_Setting_Notice)
        assertTrue(shownViews(activity.window.decorView).any { it is TextView && it.text.toString() == title })
        val webView = webViewOf(activity)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals(server.url() + "board/notice/list?platform=a", url)

        // Robolectric's WebView runs no page: the page is fetched here, and its app link handed to the screen's
        // client as the WebView would hand a tapped link.
        val page = URL(url).readText()
        assertTrue(page, page.contains("Holiday delivery schedule"))
        val link = Regex("href=\"(idus://client/[^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        assertTrue(tapLink(webView, link))
        ShadowLooper.idleMainLooper()
        val product = startedFrom(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java)
        assertEquals("prod-wallet-black", product.getStringExtra("key_product_uuid"))

        // The page's Close button calls the app's JavaScript bridge, which closes the screen.
        assertTrue(page.contains("android.close()"))
        (shadowOf(webView).getJavascriptInterface("android") as JsBridge).close()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)

        // My info's "FAQ and customer service" row opens the FAQ screen on the same host's FAQ board.
        val faq = Robolectric.buildActivity(FaqCsWebViewActivity::class.java).setup().get()
        val faqUrl = shadowOf(webViewOf(faq)).lastLoadedUrl
        assertEquals(server.url() + "board/faq/list?platform=a", faqUrl)
        assertTrue(URL(faqUrl).readText().contains("When does my order ship?"))
    }

    @Test
    fun aCertificateErrorOnTheFaqBoardNeverLoadsThePageEvenWhenTheUserTapsIgnore() {
        val faq = Robolectric.buildActivity(FaqCsWebViewActivity::class.java).setup().get()
        val webView = webViewOf(faq)
        val answers = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, null)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(answers.toString(), "proceed" in answers)
    }
}
