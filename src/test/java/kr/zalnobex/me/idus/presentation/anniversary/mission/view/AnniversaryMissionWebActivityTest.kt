package kr.zalnobex.me.idus.presentation.anniversary.mission.view

import android.Manifest
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import anniversary.web.AnniversaryMissionJsBridge
import host.routedIntent
import host.ServerTest
import host.nextStarted
import host.shownViews
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/**
 * The anniversary mission link opens the mission's web page from the terms host (the stand-in), and the page's bridge
 * calls and link reach their results: the link opens the anniversary list, "sync contacts" asks for the contacts
 * permission first, Close closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class AnniversaryMissionWebActivityTest : ServerTest() {

    @Test
    fun theMissionLinkOpensTheMissionPageWhoseLinkOpensTheListWhoseSyncAsksForContactsAndWhoseCloseClosesIt() {
        val intent = routedIntent("idus://client/anniversary/mission")
        assertEquals(AnniversaryMissionWebActivity::class.java.name, intent?.component?.className)

        val screen = Robolectric.buildActivity(AnniversaryMissionWebActivity::class.java, intent).setup().get()
        val webView = shownViews(screen.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals(server.url() + "v2/_embed/app/anniversary/mission", url)
        // Robolectric's WebView runs no page: the page is fetched here, and its buttons' bridge calls made as it makes them.
        val page = URL(url).readText()
        assertTrue(page, page.contains("Friend's birthday") && page.contains("android.syncContacts()"))
        val bridge = shadowOf(webView).getJavascriptInterface("android") as AnniversaryMissionJsBridge

        // The page's app link, handed to the screen's client as the WebView hands a tapped link.
        val link = Regex("href=\"(idus://client/[^\"]+)\"").find(page)!!.groupValues[1]
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        assertEquals(AnniversaryListActivity::class.java.name, nextStarted().component!!.className)

        bridge.syncContacts()
        val permission = nextStarted()
        assertEquals(PermissionCheckActivity::class.java.name, permission.component!!.className)
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), permission.getStringArrayExtra("PERMISSIONS"))

        assertTrue(page.contains("android.close()"))
        bridge.close()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
