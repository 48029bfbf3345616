package kr.zalnobex.me.idus.legacy.permission

import android.Manifest
import android.content.pm.PackageManager
import anniversary.web.AnniversaryMissionJsBridge
import host.routedIntent
import host.ServerTest
import host.webViewOf
import host.nextStarted
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission screen asks for what its caller names: the anniversary mission's contact sync asks for the contacts. */
@RunWith(RobolectricTestRunner::class)
class PermissionCheckContactsTest : ServerTest() {

    @Test
    fun theMissionsContactSyncAsksForTheContactsAndAGrantIsReported() {
        // The mission screen as its link opens it.
        val mission = Robolectric.buildActivity(AnniversaryMissionWebActivity::class.java, routedIntent("idus://client/anniversary/mission")).setup().get()
        val webView = webViewOf(mission)
        (shadowOf(webView).getJavascriptInterface("android") as AnniversaryMissionJsBridge).syncContacts()
        val intent = nextStarted()

        val asking = Robolectric.buildActivity(PermissionCheckActivity::class.java, intent).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1002, shadowOf(asking).resultCode)
        assertTrue(asking.isFinishing)
    }
}
