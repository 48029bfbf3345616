package kr.zalnobex.me.idus.presentation.category.product.view

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import host.shownViews
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.tap

@RunWith(RobolectricTestRunner::class)
class CategoryProductListActivityTest : ServerTest() {

    @Test
    fun theCategorysProductsShowInTheChosenSortAndAProductOpensItsDetail() {
        // The intent the category tab builds for a display category (EventObserver3: id, empty deep link, no filter).
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryProductListActivity::class.java)
            .putExtra("key_category_id", "11").putExtra("key_deeplink_uri", "")
        val screen = Robolectric.buildActivity(CategoryProductListActivity::class.java, intent).setup().get()
        val texts = { shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("the list shows no products of category 11") { texts().containsAll(listOf("Blue glaze mug", "White stoneware mug")) }
        // Only the category's products: the plates of category 12 are not in it.
        assertEquals(false, texts().contains("Green side plate"))
        // The toolbar's home, search and cart buttons show their icons; the cart one opens the cart.
        with(screen.binding) { assertTrue(listOf(backButton, searchButton, cartButton).all { it.isShown && it.drawable != null }) }
        tap(screen.binding.cartButton)
        startedFrom(screen, CartActivity::class.java)

        // The answer's sort chip reloads the list in its order (the cheaper mug first).
        tap(screen, "Low price")
        waitFor("the low price sort does not put the cheaper mug first") {
            texts().let { it.indexOf("White stoneware mug") in 0 until it.indexOf("Blue glaze mug") }
        }
        // A second sort chip's sort replaces the first (the dearer mug first).
        tap(screen, "High price")
        waitFor("the high price sort after the low price one does not put the dearer mug first") {
            texts().let { it.indexOf("Blue glaze mug") in 0 until it.indexOf("White stoneware mug") }
        }
        // The chip shown in use is the sort that the list is in.
        val inUse = { label: String -> shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == label }.isSelected }
        waitFor("the high price chip is not the one shown in use") { inUse("High price") && !inUse("Low price") }

        tap(screen, "White stoneware mug")
        val started = startedFrom(screen, ProductDetailActivity::class.java)
    }
}
