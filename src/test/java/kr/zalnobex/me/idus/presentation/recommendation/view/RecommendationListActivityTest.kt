package kr.zalnobex.me.idus.presentation.recommendation.view

import android.app.Activity
import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The new products recommended after the recently viewed ones (link idus://client/rcmdlist?key=new_product). */
@RunWith(RobolectricTestRunner::class)
class RecommendationListActivityTest : ServerTest() {

    @Test
    fun theNewProductRecommendationsListProductsThatOpenTheirDetail() {
        signInDemo()
        // As the link's handler (RecommendationSchemeHandler) starts it from the screen that took the link.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RecommendationListActivity.start(caller, type = RecommendationType.SCHEME_NEW_PRODUCT_RECOMMEND, title = "New recommend for customers")
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val screen: Activity = Robolectric.buildActivity(RecommendationListActivity::class.java, intent).setup().get()
        // No product viewed yet: the newest products first.
        waitFor(screen, "the recommended products") { it.containsAll(listOf("Butter cookie box", "Black long wallet", "Green side plate")) }
        tap(screen, "Butter cookie box")
        val started = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals("prod-cookie-box", started.getStringExtra("key_product_uuid"))
    }
}
