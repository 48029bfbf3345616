package kr.zalnobex.me.idus.presentation.webview.view

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import ads.events.JsBridge
import app.scheme.handler.NoticeSchemeHandler
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.Scheme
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
import host.ServerTest

@RunWith(RobolectricTestRunner::class)
class WebViewClientActivityTest : ServerTest() {

    @Test
    fun myInfosNoticeRowOpensTheStandInsNoticeBoardUnderItsTitleWhoseAppLinkOpensItsScreenAndWhoseBridgeClosesItAndFaqOpensTheFaqBoard() {
        // My info's Notice row (MyInformationFragment.onMenuAction) hands the notice link to its handler.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NoticeSchemeHandler().handle(host, Scheme.NOTICE.get(Scheme.NOTICE.path, emptyMap()))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewClientActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WebViewClientActivity::class.java, intent).setup().get()
        val title = activity.getString(R.string.id_108_Setting_Notice)
        assertTrue(shownViews(activity.window.decorView).any { it is TextView && it.text.toString() == title })
        val webView = shownViews(activity.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals(server.url() + "board/notice/list?platform=a", url)

        // Robolectric's WebView runs no page: the page is fetched here, and its app link handed to the screen's
        // client as the WebView would hand a tapped link.
        val page = URL(url).readText()
        assertTrue(page, page.contains("Holiday delivery schedule"))
        val link = Regex("href=\"(idus://client/[^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        ShadowLooper.idleMainLooper()
        val product = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals("prod-wallet-black", product.getStringExtra("key_product_uuid"))

        // The page's Close button calls the app's JavaScript bridge, which closes the screen.
        assertTrue(page.contains("android.close()"))
        (shadowOf(webView).getJavascriptInterface("android") as JsBridge).close()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)

        // My info's "FAQ and customer service" row opens the FAQ screen on the same host's FAQ board.
        val faq = Robolectric.buildActivity(FaqCsWebViewActivity::class.java).setup().get()
        val faqUrl = shadowOf(shownViews(faq.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertEquals(server.url() + "board/faq/list?platform=a", faqUrl)
        assertTrue(URL(faqUrl).readText().contains("When does my order ship?"))
    }
}
