package kr.zalnobex.me.idus.v2.presentation.category.shop.view

import android.content.Intent
import host.ServerTest
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A category shop's category chip shows that category's products in place of the earlier category's. */
@RunWith(RobolectricTestRunner::class)
class CategoryShopActivityTest : ServerTest() {

    @Test
    fun aCategoryChipReplacesTheEarlierCategorysProducts() {
        signInDemo()
        // The intent the shortcut's link (idus://client/categoryshop?category_shop_id=shop-gift) builds.
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryShopActivity::class.java)
            .putExtra("category_shop_id", "shop-gift")
        val shop = Robolectric.buildActivity(CategoryShopActivity::class.java, intent).setup().visible().get()
        waitFor(shop, "the shop shows no wallets") { it.containsAll(listOf("Black long wallet", "Brown card wallet")) }

        tap(shop, "Cookies")
        waitFor(shop, "Cookies does not show the cookies alone") {
            "Butter cookie box" in it && "Black long wallet" !in it && "Brown card wallet" !in it
        }
        tap(shop, "Wallets")
        waitFor(shop, "Wallets does not show the wallets alone") {
            "Black long wallet" in it && "Butter cookie box" !in it && "Plum wine" !in it
        }
    }
}
