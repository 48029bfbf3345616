package kr.zalnobex.me.idus.presentation.push.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import host.ServerTest
import host.nextStarted
import host.signInDemo

@RunWith(RobolectricTestRunner::class)
class ClientFirebaseMessagingServiceTest : ServerTest() {

    @Test
    fun aNewTokenIsRegisteredAndAPushShowsTheAppsNotificationWhoseTapOpensTheScreenOfItsLink() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // As Firebase hands a data message to the registered service.
        val service = Robolectric.buildService(ClientFirebaseMessagingService::class.java).create().get()
        // A new token is registered with the server as the signed-in user's device.
        signInDemo()
        service.onNewToken("push-token-1")
        repeat(100) {
            if (server.deviceOf("push-token-1") != null) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals("user-demo", server.deviceOf("push-token-1"))
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("channel_id", "event")
            putString("notification_id", "push-1")
            putString("title", "Winter sale")
            putString("body", "The black long wallet is 15% off")
            putString("scheme", "idus://client/product?value=prod-wallet-black")
        }))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        var shown: Notification? = null
        repeat(100) {
            // The push's own notification, not its group's summary.
            shown = manager.allNotifications.firstOrNull {
                it.extras.getString(Notification.EXTRA_TITLE) == "Winter sale" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0
            }
            if (shown != null) return@repeat
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val notification = shown ?: throw AssertionError("no notification: ${manager.allNotifications}")
        assertEquals("The black long wallet is 15% off", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap: the notification's intent opens the push scheme screen with the push's link.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PushSchemeActivity::class.java.name, tapped.component!!.className)
        Robolectric.buildActivity(PushSchemeActivity::class.java, tapped).setup()
        // A first start: the link is held while the intro runs, and the main screen that follows dispatches it.
        assertEquals(IntroActivity::class.java.name, nextStarted().component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("prod-wallet-black", detail.getStringExtra("key_product_uuid"))
    }
}
