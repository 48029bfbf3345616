package kr.zalnobex.me.idus.presentation.crm.keyword.view

import android.content.Intent
import host.ServerTest
import host.nextStarted
import host.tap
import host.waitFor
import host.signInDemo
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrendKeywordActivityTest : ServerTest() {

    @Test
    fun theKeywordsShowTheirProductsAndAProductOpensItsDetail() {
        signInDemo()
        // The intent the scheme router's recommendation route builds for idus://client/rcmdlist?key=keyword_recommend_v2.
        val intent = Intent(RuntimeEnvironment.getApplication(), TrendKeywordActivity::class.java)
            .putExtra("intent_key_title", "Recommended for you")
            .putExtra("intent_key_keyword", "mug")
        val screen = Robolectric.buildActivity(TrendKeywordActivity::class.java, intent).setup().get()

        // The link's title, the stand-in's trend words, the searched one chosen, and its products.
        waitFor(screen, "the mug's products are not shown") {
            it.containsAll(listOf("Recommended for you", "#wallet", "Blue glaze mug", "White stoneware mug"))
        }
        // Another keyword loads its own products.
        tap(screen, "#wallet")
        waitFor(screen, "the wallet's products are not shown") { "Black long wallet" in it && "Blue glaze mug" !in it }

        tap(screen, "Black long wallet")
        val started = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals("prod-wallet-black", started.getStringExtra("key_product_uuid"))
    }
}
