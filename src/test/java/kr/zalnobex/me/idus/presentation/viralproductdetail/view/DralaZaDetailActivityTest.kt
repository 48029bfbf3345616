package kr.zalnobex.me.idus.presentation.viralproductdetail.view

import android.content.Intent
import android.os.Looper
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The viral product page (link idus://client/viral/productdetail?id=1): the page's main entry, whose product opens its detail. */
@RunWith(RobolectricTestRunner::class)
class DralaZaDetailActivityTest : ServerTest() {

    @Test
    fun theViralPageShowsItsEntriesAndAProductOpensItsDetail() {
        signInDemo()
        // As the link's handler (EventNotificationHandler) starts it: the viral id.
        val intent = Intent(RuntimeEnvironment.getApplication(), DralaZaDetailActivity::class.java).putExtra("key_viral_id", 1L)
        val screen = Robolectric.buildActivity(DralaZaDetailActivity::class.java, intent).setup().get()
        // The page's main entry heads the list: its caption, title, description and product with its price.
        val expected = listOf("Most shared", "The mug everyone sends", "Hand-thrown, glazed in blue.", "Blue glaze mug", "10%", "25,200won")
        var shown = emptyList<String>()
        run {
            repeat(100) {
                shown = shownViews(screen.window.decorView).flatMap { composeTexts(it) }
                if (shown.containsAll(expected)) return@run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            throw AssertionError("the viral page shows $shown")
        }
        // The toolbar's title is the answer's navigation header.
        waitFor(screen, "the toolbar shows not the page's header") { "Shared a lot this week" in it }
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "Blue glaze mug") })
        val started = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals("prod-mug-blue", started.getStringExtra("key_product_uuid"))
    }
}
