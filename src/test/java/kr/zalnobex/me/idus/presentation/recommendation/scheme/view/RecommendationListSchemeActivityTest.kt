package kr.zalnobex.me.idus.presentation.recommendation.scheme.view

import android.content.Intent
import android.widget.TextView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The products recommended for one product (link idus://client/recommend/product?product_uuid=...): a card opens its detail. */
@RunWith(RobolectricTestRunner::class)
class RecommendationListSchemeActivityTest : ServerTest() {

    @Test
    fun theProductsRecommendedForAProductOpenTheirDetail() {
        signInDemo()
        // As the link's handler (ZalnoTraSchemeHandler) starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), RecommendationListSchemeActivity::class.java)
            .putExtra("product_uuid", "prod-mug-blue").putExtra("is_show_product_information", true)
        val screen = Robolectric.buildActivity(RecommendationListSchemeActivity::class.java, intent).setup().get()
        // The mug's related products: the artist's other pieces, not the mug itself.
        waitFor(screen, "the recommended products") { it.contains("Green side plate") && it.contains("White stoneware mug") }
        // The header card: the product the list is for, once its information has loaded (the loading message gone).
        waitFor(screen, "the header's product") {
            it.containsAll(listOf("Blue glaze mug", "25,200")) && screen.getString(R.string.load_product_information_message) !in it
        }
        // The list: not the product itself.
        waitFor("the list holds the product itself") {
            shownViews(screen.binding.list).filterIsInstance<TextView>().none { it.text.toString() == "Blue glaze mug" }
        }
        tap(screen, "Green side plate")
        val started = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals("prod-plate-green", started.getStringExtra("key_product_uuid"))
    }
}
