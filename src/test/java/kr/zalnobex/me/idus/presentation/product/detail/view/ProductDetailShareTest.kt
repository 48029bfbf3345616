package kr.zalnobex.me.idus.presentation.product.detail.view

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.share.event.ShareEvent
import app.share.info.ShareProductInfo
import host.ServerTest
import host.nextStarted
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareIntentHandler
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detail's toolbar share icon opens the share popup for the product, whose Copy URL copies the product's link. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailShareTest : ServerTest() {

    @Test
    fun theShareIconSharesTheProduct() {
        signInDemo()
        // The intent the category shop's product rows start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-blue", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        // The detail's title keeps its words together with no-break spaces.
        waitFor(detail, "the detail shows no product") { it.contains("Blue\u00a0glaze\u00a0mug") }
        detail.findViewById<View>(R.id.navigation_toolbar_share_icon)!!.performClick()

        val started = nextStarted()
        assertEquals(ShareSnsActivity::class.java.name, started.component!!.className)
        val event = started.getParcelableExtra<ShareEvent>(ShareIntentHandler.EXTRA_SHARE_DATA)!!
        assertEquals(ShareType.PRODUCT, event.shareType)
        val product = event.shareItem as ShareProductInfo
        assertEquals("prod-mug-blue" to "Blue glaze mug", product.productUuid to product.productName)

        val popup = Robolectric.buildActivity(ShareSnsActivity::class.java, started).setup().get()
        waitFor(popup, "the popup shows no product") { it.containsAll(listOf("Blue glaze mug", "Copy URL")) }
        // The popup message (api/v1/affiliate/popup-message) answers before the tap, as a user sees the popup loaded.
        answersArrived()
        tap(popup, "Copy URL")
        val clipboard = popup.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("the clipboard holds no share link") { clipboard.primaryClip != null }
        // The popup message (api/v1/affiliate/popup-message) chooses payback: the link carries the sharer's code.
        assertEquals(server.url() + "s/product/prod-mug-blue?ref=DEMO7001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
