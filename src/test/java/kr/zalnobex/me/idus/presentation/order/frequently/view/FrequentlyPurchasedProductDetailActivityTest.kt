package kr.zalnobex.me.idus.presentation.order.frequently.view

import host.ServerTest
import host.startedFrom
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import org.junit.Assert.assertTrue
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import org.junit.Test
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FrequentlyPurchasedProductDetailActivityTest : ServerTest() {

    @Test
    fun listsTheProductsOfTheUsersOrdersTheMostOftenOrderedFirst() {
        signInDemo()
        // The order list's frequently bought row (the order list metadata) opens it.
        val list = Robolectric.buildActivity(OrderListActivity::class.java).setup()
        waitFor(list.get(), "the order list shows no frequently bought row") { it.contains("Frequently bought") }
        tap(list.get(), "Frequently bought")
        val intent = startedFrom(list.get(), FrequentlyPurchasedProductDetailActivity::class.java)
        val screen = Robolectric.buildActivity(FrequentlyPurchasedProductDetailActivity::class.java, intent).setup().get()
        waitFor(screen, "the frequently bought products are not listed") {
            it.contains("White stoneware mug") && it.contains("Butter cookie box")
        }
        // The mug (in two of the demo user's orders) comes before the products ordered once.
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.indexOf("White stoneware mug") < shown.indexOf("Butter cookie box"))

        // A product's card opens its detail.
        tap(screen, "Butter cookie box")
        val detail = startedFrom(screen, ProductDetailActivity::class.java)
        assertTrue(detail.extras.toString(), detail.extras.toString().contains("prod-cookie"))
    }
}
