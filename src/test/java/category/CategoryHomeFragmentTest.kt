package category

import android.widget.TextView
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import host.ServerTest
import host.startedFrom
import host.waitFor
import host.tap

@RunWith(RobolectricTestRunner::class)
class CategoryHomeFragmentTest : ServerTest() {

    @Test
    fun theCategoryTabShowsTheStandInsShortcutsAndCategoriesAndACategoryOpensItsProductListAndAShortcutItsShop() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen's bottom tab shows the category home.
        tap(main, main.getString(R.string.main_bottom_category))
        val texts = { shownViews(main.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        waitFor("the category home shows no categories") { texts().containsAll(listOf("Cups and mugs", "Plates", "Wallets", "Cookies")) }
        // The shortcuts (one per category shop) and the master categories both show the shops' names.
        assertEquals(2, texts().count { it == "Small gifts" })

        tap(main, "Cups and mugs")
        val started = startedFrom(main, CategoryProductListActivity::class.java)
        assertEquals("11", started.getStringExtra("key_category_id"))

        // A shortcut opens its category shop through the shortcut's link.
        tap(main, "Living")
        val shop = startedFrom(main, CategoryShopActivity::class.java)
        assertEquals("shop-living", shop.getStringExtra("category_shop_id"))
    }
}
