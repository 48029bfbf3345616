package kr.zalnobex.me.idus.presentation.anniversary.mission.view

import android.Manifest
import anniversary.web.AnniversaryMissionJsBridge
import host.routedTo
import host.ServerTest
import host.nextStarted
import host.tapLink
import host.webViewOf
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
        val intent = routedTo("idus://client/anniversary/mission", AnniversaryMissionWebActivity::class.java)

        val screen = Robolectric.buildActivity(AnniversaryMissionWebActivity::class.java, intent).setup().get()
        val webView = webViewOf(screen)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals(server.url() + "v2/_embed/app/anniversary/mission", url)
        // Robolectric's WebView runs no page: the page is fetched here, and its buttons' bridge calls made as it makes them.
        val page = URL(url).readText()
        assertTrue(page, page.contains("Friend's birthday") && page.contains("android.syncContacts()"))
        val bridge = shadowOf(webView).getJavascriptInterface("android") as AnniversaryMissionJsBridge

        // The page's app link, handed to the screen's client as the WebView hands a tapped link.
        val link = Regex("href=\"(idus://client/[^\"]+)\"").find(page)!!.groupValues[1]
        assertTrue(tapLink(webView, link))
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
