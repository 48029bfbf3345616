package kr.zalnobex.me.idus.presentation.exhibition.detail.view

import android.app.Activity
import android.net.Uri
import app.handlers2.SchemeLink
import app.scheme.handler.AppBannerSchemeHandler
import host.ServerTest
import host.startedFrom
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

@RunWith(RobolectricTestRunner::class)
class ExhibitionDetailActivityTest : ServerTest() {

    @Test
    fun theAppBannerLinkOpensTheExhibitionsProductsItsOnSaleChipFiltersThemAndACardOpensItsProduct() {
        signInDemo()

        // The app banner link (idus://client/appbanner?value=1) as the scheme's handler routes it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = "idus://client/appbanner?value=1"
        AppBannerSchemeHandler().handle(from, SchemeLink(Uri.parse(link), "APPBANNER", mapOf("value" to "1")))
        val intent = startedFrom(from, ExhibitionDetailActivity::class.java)

        // The screen inflates (its keyword menu's own binding inside) and lists the exhibition's four products (the
        // first row shows).
        val screen = Robolectric.buildActivity(ExhibitionDetailActivity::class.java, intent).setup().get()
        waitFor(screen, "the exhibition's products did not show") {
            it.containsAll(listOf("On sale", "Total 4", "Blue glaze mug", "White stoneware mug"))
        }
        // The quick filter chip asks again with its filter: only the discounted products stay.
        tap(screen, "On sale")
        waitFor(screen, "the On sale chip did not filter the products") {
            "Total 3" in it && "White stoneware mug" !in it && "Green side plate" in it
        }
        // The sold-out plate's card says so (products.json sale_status SOLD_OUT), the others don't.
        waitFor(screen, "the sold-out plate's card does not say so") { it.count { text -> text == "Sold out" } == 1 }
        // A product card opens the product's detail.
        tap(screen, "Blue glaze mug")
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component?.className)
        assertEquals("prod-mug-blue", detail.getStringExtra("key_product_uuid"))
    }
}
