package kr.zalnobex.me.idus.legacy.permission

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionCheckActivityTest {

    @Test
    fun asksForTheCameraAndReportsWhetherItWasGranted() {
        val asking = Robolectric.buildActivity(PermissionCheckActivity::class.java).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertFalse(asking.isFinishing)

        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1003, shadowOf(asking).resultCode)
        assertTrue(asking.isFinishing)

        val allowed = Robolectric.buildActivity(PermissionCheckActivity::class.java).setup().get()
        val again = shadowOf(allowed).lastRequestedPermission
        allowed.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1002, shadowOf(allowed).resultCode)
    }

    @Test
    fun aGrantedCameraClosesAtOnceWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(PermissionCheckActivity::class.java).setup().get()
        assertEquals(1002, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
