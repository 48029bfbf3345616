package kr.zalnobex.me.idus.presentation.home.miretec.view

import android.app.Activity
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

/** The category best list (link idus://client/rcmdlist?key=category_best): a chip reloads its category's products. */
@RunWith(RobolectricTestRunner::class)
class MireTecActivityTest : ServerTest() {

    @Test
    fun aCategoryChipShowsThatCategorysBestProductsWhichOpenTheirDetail() {
        signInDemo()
        // As the link's handler (RecommendationSchemeHandler) builds it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen: Activity = Robolectric.buildActivity(MireTecActivity::class.java, Intent(caller, MireTecActivity::class.java)).setup().get()
        waitFor(screen, "the chips and the first category's products") { it.containsAll(listOf("Plates", "Wallets", "Blue glaze mug")) }
        tap(screen, "Wallets")
        waitFor(screen, "the wallets' products") { it.contains("Black long wallet") && !it.contains("Blue glaze mug") }
        tap(screen, "Black long wallet")
        val started = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, started.component?.className)
        assertEquals("prod-wallet-black", started.getStringExtra("key_product_uuid"))
    }
}
