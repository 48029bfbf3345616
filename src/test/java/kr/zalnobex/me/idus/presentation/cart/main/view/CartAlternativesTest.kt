package kr.zalnobex.me.idus.presentation.cart.main.view

import android.content.Intent
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A sold-out product in the cart stands in its not-purchasable section with a row of the products offered instead;
 * the row's "See all" opens the alternatives screen of that product, which lists them.
 */
@RunWith(RobolectricTestRunner::class)
class CartAlternativesTest : ServerTest() {

    @Test
    fun theSoldOutProductsAlternativesOpenFromTheCart() {
        signInDemo()
        // The green side plate (sold out in the data set) in the stand-in's cart, as the option sheet's "Add to cart" writes it.
        post("v3/sb/add", """{"is_temp":false,"options":[{"count":1}],"product_uuid":"prod-plate-green","user_uuid":"user-demo","is_gift":false}""")

        // The intent CartActivity.CartNavigator.startDefault builds (my cart).
        val intent = Intent(RuntimeEnvironment.getApplication(), CartActivity::class.java)
            .putExtra("cart_list_type", CartListType.List.name)
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).setup().visible().get()
        waitFor(cart, "the cart shows no alternatives of the sold-out plate") {
            it.containsAll(listOf("Instead of Green side plate", "Blue glaze mug", "See all"))
        }
        tap(cart, "See all")
        val started = shadowOf(cart).nextStartedActivity
        assertEquals(PritaNixListActivity::class.java.name, started?.component?.className)
        assertEquals("prod-plate-green", started.getStringExtra("productId"))

        val alternatives = Robolectric.buildActivity(PritaNixListActivity::class.java, started).setup().visible().get()
        waitFor(alternatives, "the alternatives screen lists no products") {
            it.containsAll(listOf("Blue glaze mug", "White stoneware mug", "Brown card wallet"))
        }
    }

    private fun post(path: String, json: String): String {
        val call = java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        call.setRequestProperty("Authorization", "Bearer token-user-demo")
        call.outputStream.use { it.write(json.toByteArray()) }
        return call.inputStream.bufferedReader().readText()
    }
}
