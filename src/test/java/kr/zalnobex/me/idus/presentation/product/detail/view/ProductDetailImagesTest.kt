package kr.zalnobex.me.idus.presentation.product.detail.view

import android.os.Looper
import com.github.chrisbanes.photoview.PhotoView
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import user.session.UserSession

/** The detail's image pager: a tap on its page opens the product's images full screen at that page. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailImagesTest : ServerTest() {

    @Test
    fun aTapOnTheImageOpensTheImagesFullScreen() {
        // Signed in as the stand-in's user (what the e-mail sign-in stores).
        UserSession.setUserInfo(UserInfo(uuid = "user-demo", id = 7001, email = "demo@example.com", accessToken = "token-user-demo"))
        // The intent the category shop's product rows start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-wallet-black", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor("the detail shows no image page") {
            shownViews(detail.window.decorView).any { it.id == R.id.iv_preview_main_image }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(detail.window.decorView).first { it.id == R.id.iv_preview_main_image }).performClick()

        val images = nextStarted()
        assertEquals(ImagesDetailActivity::class.java.name, images.component!!.className)
        assertEquals(0, images.getIntExtra("key_index", -1))
        val urls = images.getStringArrayExtra("key_images")!!.toList()
        assertEquals(1, urls.size)
        assert(urls[0].endsWith("wallet-black.png")) { "the image is not the product's: $urls" }
        val screen = Robolectric.buildActivity(ImagesDetailActivity::class.java, images).setup().visible().get()
        waitFor("the full-screen pager shows no page of the image") {
            shownViews(screen.window.decorView).any { it is PhotoView && it.isShown }
        }
    }
}
