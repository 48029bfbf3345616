package kr.zalnobex.me.idus.presentation.product.report.view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.events.JsBridge
import host.ServerTest
import host.webViewOf
import host.nextStarted
import host.tap
import host.texts
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The product detail's trust center row: its Report button opens the report screen on the product's report page (the
 * trust center url of the product info); the page's form sends the report to the stand-in, which keeps it, and the
 * answer's bridge call shows the app's toast.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReportActivityTest : ServerTest() {

    @Test
    fun theDetailsReportOpensTheReportPageWhoseReportTheStandInKeeps() {
        signInDemo()
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-white", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        val report = detail.getString(R.string.product_trust_center_report)
        waitFor("the detail shows no trust center row") {
            detail.findViewById<RecyclerView>(R.id.rv_product_info)?.scrollBy(0, 300)
            report in texts(detail)
        }
        tap(detail, report)

        val opened = nextStarted()
        val page = server.url() + "w/product/trust-center/prod-mug-white"
        assertEquals(ProductReportActivity::class.java.name, opened.component!!.className)
        assertEquals("prod-mug-white", opened.getStringExtra("key_product_uuid"))
        assertEquals(page, opened.getStringExtra("key_report_center_url"))
        val screen = Robolectric.buildActivity(ProductReportActivity::class.java, opened).setup().get()
        val webView = webViewOf(screen)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // Robolectric's WebView runs no page: the page is fetched and its form posted here, as the web view does.
        val html = URL(page).readText()
        assertTrue(html, html.contains("White stoneware mug") && html.contains("name=\"reason\" value=\"Wrong product information\""))
        val post = URL(page).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write("reason=Wrong+product+information".toByteArray()) }
        val answer = post.inputStream.bufferedReader().readText()
        assertTrue(answer, answer.contains("android.showToast('Report sent: Wrong product information')"))
        // The stand-in keeps the report: the page lists it from then on.
        assertTrue(URL(page).readText().contains("<li>Wrong product information</li>"))

        val bridge = shadowOf(webView).getJavascriptInterface("android") as JsBridge
        bridge.showToast("Report sent: Wrong product information")
        ShadowLooper.idleMainLooper()
        // The screen's toast (its own view with the message).
        val toast = ShadowToast.getLatestToast()
        assertTrue("no toast shows the message", "Report sent: Wrong product information" in textsOf(toast.view!!))
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
