package kr.zalnobex.me.idus.presentation.bundlediscount.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.texts
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The product detail's bundle section (the artist's bundle benefit) and its "see all" button, which opens the bundle
 * discount screen: the bundle's banner and all its products, whose tap opens the product's detail.
 */
@RunWith(RobolectricTestRunner::class)
class BundleDiscountActivityTest : ServerTest() {

    @Test
    fun theDetailsSeeAllOpensTheBundlesProducts() {
        signInDemo()
        // The intent the home tab's feed cards start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-white", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        val seeAll = detail.getString(R.string.b3_bundle_see_all)
        waitFor("the detail shows no bundle section") {
            detail.findViewById<RecyclerView>(R.id.rv_product_info)?.scrollBy(0, 300)
            seeAll in texts(detail)
        }
        // The bundle row shows the artist's other products side by side (their names keep their words together).
        val rowTexts = shownViews(detail.window.decorView).filterIsInstance<RecyclerView>()
            .filter { (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
            .map { row -> texts(row).map { it.replace('\u00A0', ' ') } }
        assertTrue("the bundle row shows not both products: $rowTexts", rowTexts.any { it.containsAll(listOf("Blue glaze mug", "Green side plate")) })
        tap(detail, seeAll)

        val opened = nextStarted()
        assertEquals(BundleDiscountActivity::class.java.name, opened.component!!.className)
        assertEquals(7701L, opened.getLongExtra("intent_key_bundle_discount_id", 0L))
        val screen = Robolectric.buildActivity(BundleDiscountActivity::class.java, opened).setup().visible().get()
        waitFor(screen, "the bundle discount screen shows not the bundle's banner and first products") {
            it.containsAll(listOf("10% off when you buy 2 or more from Hana Ceramics", "Blue glaze mug", "White stoneware mug"))
        }
        // The third product is below the fold.
        waitFor(screen, "the bundle discount screen shows not the bundle's third product") {
            shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().forEach { list -> list.scrollBy(0, 300) }
            "Green side plate" in it
        }
        tap(screen, "Green side plate")
        val product = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, product.component!!.className)
        assertEquals("prod-plate-green", product.getStringExtra("key_product_uuid"))
    }
}
