package kr.zalnobex.me.idus.presentation.product.detail.view

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.tap
import host.texts
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The detail's heart writes the favourite to the stand-in: the detail counts it, and the favourites tab lists the product. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailFavoriteTest : ServerTest() {

    @Test
    fun theHeartAddsTheProductToTheFavouritesTab() {
        signInDemo()
        // The intent the category shop's product rows start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-wallet-black", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor("the detail shows no heart") {
            shownViews(detail.window.decorView).any { it.id == R.id.iv_cta_favorite }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(detail.window.decorView).first { it.id == R.id.iv_cta_favorite }).performClick()
        waitFor(detail, "the heart shows no favourite count") { "1" in it }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_favorite))
        // The stand-in's user held the Blue glaze mug already.
        waitFor(main, "the favourites tab lists not the new favourite") {
            it.containsAll(listOf("Total 2", "Blue glaze mug", "Black long wallet"))
        }
    }

    @Test
    fun anAlreadyLikedProductOpensLikedAndItsHeartTakesTheLikeAway() {
        signInDemo()
        // The stand-in's user holds the Blue glaze mug as a favourite: the detail opens liked, with the mug's one like.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-blue", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor(detail, "the heart shows not the mug's like") { "1" in it }
        // The liked state comes by a request of its own: once it has come, the count beside the heart takes the brand colour.
        val heart = shownViews(detail.window.decorView).first { it.id == R.id.iv_cta_favorite }
        val count = (heart.parent as ViewGroup).getChildAt(1) as TextView
        waitFor("the heart opens not liked") { count.currentTextColor == detail.getColor(R.color.primary_500) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(heart).performClick()
        // The first tap removes the like (it posted the add again while the detail opened as not liked).
        waitFor(detail, "the heart's tap added the like again") { "0" in it && "1" !in it }
        // A second tap (after the heart's one-second throttle, which runs on the clock) likes it again, as the stand-in's
        // user had it.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(heart).performClick()
        waitFor(detail, "the second tap did not like it again") { "1" in it }
    }
}
