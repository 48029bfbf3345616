package kr.zalnobex.me.idus.presentation.cart.main.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.show
import host.shownViews
import host.startedFrom
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An artist group's order info row in the cart: its prices and delivery lines from the stand-in's cart, the
 * free-shipping nudge that opens the up-sell list of the artist's products, and the coupon button that opens the
 * coupon screen, which lists the user's coupons of the cart's artists under their tabs.
 */
@RunWith(RobolectricTestRunner::class)
class CartOrderInfoTest : ServerTest() {

    @Test
    fun theOrderInfoRowOpensTheUpSellListAndTheCouponScreen() {
        // The butter cookie box (16,200원; its artist ships free from 30,000원) in the cart, as "Add to cart" writes it,
        // and the blue glaze mug (25,200원) of Hana Ceramics, whose 10% coupon (from 30,000원) the user holds; the cart
        // as CartActivity.CartNavigator.startDefault opens it (my cart).
        val cart = openCartWith("prod-cookie-box", "prod-mug-blue")
        // Sol Bakery's group starts with its desired ship date row: the list moves up to the order info row, as a swipe does.
        waitFor(cart, "the cart shows no order info row") {
            cart.binding.rvList.scrollBy(0, 100)
            it.containsAll(listOf("Products 16,200원", "Delivery 4,000원", "Order total 20,200원", "Add 13,800원 more for free shipping"))
        }

        tap(cart, "Add 13,800원 more for free shipping")
        val upSell = startedFrom(cart, UpSellProductListActivity::class.java)
        assertEquals("artist-sol", upSell.getStringExtra("artist_uuid"))
        assertEquals("Sol Bakery's products", upSell.getStringExtra("title"))
        assertEquals(30000, upSell.getIntExtra("free_shipping_price", 0))
        // Started with that intent, the up-sell list shows the artist's products; a product's tap opens its detail.
        val list = show(UpSellProductListActivity::class.java, upSell)
        waitFor(list, "the up-sell list shows no products of the artist") {
            it.containsAll(listOf("Sol Bakery's products", "Add 13,800원 more for free shipping", "Plum wine", "Butter cookie box"))
        }
        tap(list, "Plum wine")
        startedFrom(list, ProductDetailActivity::class.java)

        tap(cart, "Apply coupon")
        val coupons = startedFrom(cart, CouponMasterActivity::class.java)
        assertEquals("artist-sol", coupons.getStringExtra("key_selected_artist_id"))
        // Started with that intent, the coupon screen lists the user's coupons of the cart's artists, priced for the group.
        val couponScreen = show(CouponMasterActivity::class.java, coupons)
        waitFor(couponScreen, "the coupon screen lists no coupons of the cart's artists") {
            it.containsAll(listOf("Hana Ceramics", "Hana Ceramics 10% off", "Add 4,800원 more to use it"))
        }
        // Above the list, a tab for each artist of the cart's coupons (the tab row's layout, TextColorBinding2).
        val tabs = couponScreen.findViewById<RecyclerView>(R.id.first_list)!!
        waitFor("the coupon screen shows no artist tab") {
            (0 until tabs.childCount).any { (tabs.getChildAt(it) as? TextView)?.text?.toString() == "Hana Ceramics" }
        }
        // Hana Ceramics' nudge, further down, opens its up-sell list, where the sold-out plate's card says "Sold out".
        waitFor(cart, "the cart shows no nudge of Hana Ceramics") { cart.binding.rvList.scrollBy(0, 100); "Add 24,800원 more for free shipping" in it }
        tap(cart, "Add 24,800원 more for free shipping")
        val hana = show(UpSellProductListActivity::class.java, startedFrom(cart, UpSellProductListActivity::class.java))
        // The plate's card, in the list's second row below the nudge, comes up as a swipe moves the list.
        val hanaList = shownViews(hana.window.decorView).filterIsInstance<RecyclerView>().first()
        waitFor(hana, "the up-sell list does not show the plate sold out") { hanaList.scrollBy(0, 100); it.containsAll(listOf("Green side plate", "Sold out")) }
    }
}
