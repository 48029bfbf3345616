package kr.zalnobex.me.idus.presentation.cart.main.view

import android.os.Looper
import android.view.View
import host.ServerTest
import java.time.Duration
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import host.show
import host.startedFrom
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A sold-out product in the cart stands in its not-purchasable section with a row of the products offered instead;
 * the row's "See all" opens the alternatives screen of that product, which lists them. The product's own row shows its
 * artist, name and state; it opens the product's detail and its delete icon takes it out of the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartAlternativesTest : ServerTest() {

    @Test
    fun theSoldOutProductsAlternativesOpenFromTheCart() {
        // The green side plate (sold out in the data set) in the stand-in's cart, as the option sheet's "Add to cart" writes it;
        // the cart as CartActivity.CartNavigator.startDefault opens it (my cart).
        val cart = openCartWith("prod-plate-green")
        waitFor(cart, "the cart shows no alternatives of the sold-out plate") {
            it.containsAll(listOf("Instead of Green side plate", "Blue glaze mug", "See all"))
        }
        tap(cart, "See all")
        val started = startedFrom(cart, PritaNixListActivity::class.java)
        assertEquals("prod-plate-green", started.getStringExtra("productId"))

        val alternatives = show(PritaNixListActivity::class.java, started)
        waitFor(alternatives, "the alternatives screen lists no products") {
            it.containsAll(listOf("Blue glaze mug", "White stoneware mug", "Brown card wallet"))
        }
    }

    @Test
    fun theSoldOutProductsOwnRowOpensItsDetailAndLeavesTheCart() {
        val cart = openCartWith("prod-plate-green")
        // The plate's own row in the section: artist, name and its not-purchasable state.
        waitFor(cart, "the cart shows no row of the sold-out plate") {
            it.containsAll(listOf("1 items can't be purchased", "Hana Ceramics", "Green side plate", "Sold out"))
        }
        // Its picture and name open the plate's detail.
        tap(cart, "Green side plate")
        val detail = startedFrom(cart, ProductDetailActivity::class.java)
        assertEquals("prod-plate-green", detail.getStringExtra("key_product_uuid"))
        // Its delete icon takes it out of the stand-in's cart: the reloaded cart has no section and no alternatives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cart.findViewById<View>(R.id.iv_cart_not_purchasable_delete)!!.performClick()
        waitFor(cart, "the deleted plate stays in the cart") {
            "Green side plate" !in it && "Instead of Green side plate" !in it && "Total payment" in it
        }
    }
}
