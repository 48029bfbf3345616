package kr.zalnobex.me.idus.presentation.gift.recommend.view

import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GiftRecommendActivityTest : ServerTest() {

    @Test
    fun theSurveyResultListsTheTheme_sProductsOpensOneAndSwitchesTheme() {
        signInDemo()
        // The intent that GiftRecommendActivity.Launcher.launch builds for the survey result link's handler
        // (SelvaZaResultSchemeHandler, idus://client/selvaza/result?theme_id=101&target_id=1).
        val link = "idus://client/selvaza/result?theme_id=101&target_id=1"
        val intent = Intent(RuntimeEnvironment.getApplication(), GiftRecommendActivity::class.java)
            .putExtra("key_theme_id", "101").putExtra("key_target_id", "1")
            .putExtra("key_deep_link_uri", link).putExtra("query", "theme_id=101&target_id=1")
        val screen = Robolectric.buildActivity(GiftRecommendActivity::class.java, intent).setup().get()
        waitFor(screen, "the theme's products show") {
            it.containsAll(listOf("For the table", "Blue glaze mug", "White stoneware mug", "Green side plate")) && "Butter cookie box" !in it
        }
        tap(screen, "Green side plate")
        val next = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, next.component?.className)
        assertEquals("prod-plate-green", next.getStringExtra("key_product_uuid"))
        // The theme's target chips, the asked one chosen; another chip loads the list for its target.
        assertTrue(waitFor(screen, "For a friend").isSelected)
        assertFalse(waitFor(screen, "For parents").isSelected)
        tap(screen, "For parents")
        waitFor(screen, "the other target's list shows") { it.containsAll(listOf("For parents", "Blue glaze mug")) }
        assertTrue(waitFor(screen, "For parents").isSelected)
        // Another theme's chip loads that theme's products; a theme that is not for the chosen target (Something sweet
        // is for a friend only) starts on a target it has.
        tap(screen, "Something sweet")
        waitFor(screen, "the other theme's products show") { "Butter cookie box" in it && "Green side plate" !in it && "For parents" !in it }
        assertTrue(waitFor(screen, "For a friend").isSelected)
    }
}
