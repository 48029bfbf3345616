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
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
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
 * The share popup, started as every share launcher starts it (the share event under "intent_key_share_event"), shows
 * the shared item and the channels, and its close button closes it; the Copy URL channel puts the item's share link,
 * asked from the server, on the clipboard and closes the popup.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSnsActivityTest : ServerTest() {

    /** The popup for the black long wallet, as a product detail's share button starts it. */
    private fun openPopup(): ShareSnsActivity {
        signInDemo()
        val event = ShareEvent(ShareType.PRODUCT, ShareProductInfo("prod-wallet-black", "Black long wallet",
            server.url() + "images/prod-wallet-black.png", "Hand-stitched black leather", "Mori Leather", null))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareSnsActivity::class.java)
            .putExtra(ShareIntentHandler.EXTRA_SHARE_DATA, event)
        return Robolectric.buildActivity(ShareSnsActivity::class.java, intent).setup().get()
    }

    @Test
    fun theSharePopupShowsTheItemAndTheChannelsAndCloses() {
        val screen = openPopup()

        val texts = { shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("the popup shows ${texts()}") {
            texts().containsAll(listOf("Black long wallet", "Hand-stitched black leather", "KakaoTalk", "Instagram", "Copy URL", "More"))
        }
        // The app's clock moves past the click throttle first, as a user's tap comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(screen.findViewById<android.view.View>(R.id.share_sns_close)!!).performClick()
        waitFor("the popup stays open") { screen.isFinishing }
    }

    @Test
    fun copyUrlPutsTheItemsShareLinkOnTheClipboard() {
        val screen = openPopup()
        val copy = { shownViews(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Copy URL" } }
        waitFor("the popup shows Copy URL") { copy() != null }
        // The app's clock moves past the click throttle first, as a user's tap comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The popup message (api/v1/affiliate/popup-message) answers before the tap, as a user sees the popup loaded.
        answersArrived()
        clickableOf(copy()!!).performClick()

        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the clipboard holds no share link") { clipboard.primaryClip != null }
        // The product's payback choice (api/v1/affiliate/popup-message) puts the sharer's code on the link.
        assertEquals(server.url() + "s/product/prod-wallet-black?ref=DEMO7001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitFor("the popup stays open") { screen.isFinishing }
    }
}
