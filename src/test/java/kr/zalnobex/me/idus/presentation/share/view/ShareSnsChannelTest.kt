package kr.zalnobex.me.idus.presentation.share.view

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.share.event.ShareEvent
import app.share.info.ShareProductInfo
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.presentation.share.ShareType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The share popup's Copy URL channel: the product's share link, asked from the server, lands on the clipboard and the
 * popup closes.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSnsChannelTest : ServerTest() {

    @Test
    fun copyUrlPutsTheItemsShareLinkOnTheClipboard() {
        signInDemo()
        val event = ShareEvent(ShareType.PRODUCT, ShareProductInfo("prod-wallet-black", "Black long wallet",
            server.url() + "images/prod-wallet-black.png", "Hand-stitched black leather", "Mori Leather", null))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareSnsActivity::class.java)
            .putExtra(ShareIntentHandler.EXTRA_SHARE_DATA, event)
        val screen = Robolectric.buildActivity(ShareSnsActivity::class.java, intent).setup().get()
        val copy = { shownViews(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Copy URL" } }
        waitFor("the popup shows Copy URL") { copy() != null }
        // The app's clock moves past the click throttle first, as a user's tap comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(copy()!!).performClick()

        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the clipboard holds no share link") { clipboard.primaryClip != null }
        assertEquals(server.url() + "s/product/prod-wallet-black",
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitFor("the popup stays open") { screen.isFinishing }
    }
}
