package kr.zalnobex.me.idus.presentation.category.product.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.tap
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CategorySubCategoryChipsTest : ServerTest() {

    @Test
    fun theSubCategoryChipsAndTheCategorySheetListTheirProducts() {
        // The intent the category tab builds for a display category (EventObserver3: id, empty deep link, no filter).
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryProductListActivity::class.java)
            .putExtra("key_category_id", "21").putExtra("key_deeplink_uri", "")
        val screen = Robolectric.buildActivity(CategoryProductListActivity::class.java, intent).setup().get()
        val texts = { shownViews(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        // The answer's sub-categories of Wallets are the chips under the title, above both wallets.
        waitFor("the list shows no sub-category chips of Wallets") {
            texts().containsAll(listOf("All", "Long wallets", "Card wallets", "Brown card wallet", "Black long wallet"))
        }

        tap(screen, "Long wallets")
        waitFor("the Long wallets chip does not list its wallet alone") {
            texts().contains("Black long wallet") && !texts().contains("Brown card wallet")
        }
        assertEquals(true, texts().containsAll(listOf("All", "Card wallets")))

        tap(screen, "All")
        waitFor("the All chip does not list both wallets again") { texts().containsAll(listOf("Brown card wallet", "Black long wallet")) }

        // The title opens the sheet of the shop's categories; another category there lists its own products.
        tap(screen, "Wallets")
        waitFor("the title does not open the category sheet") { texts().contains("Cookies") }
        tap(screen, "Cookies")
        waitFor("the sheet's Cookies does not list the cookie box") {
            texts().contains("Butter cookie box") && !texts().contains("Black long wallet") && !texts().contains("Long wallets")
        }

        // The sheet stays open with its check moved to Cookies, over the list, which shows through its dim.
        val sheet = screen.binding.sheet
        val checked = { label: String ->
            val row = shownViews(sheet).first { it is TextView && it.text.toString() == label }.parent as View
            shownViews(row).any { it is ImageView }
        }
        assertEquals(listOf(false, true), listOf(checked("Wallets"), checked("Cookies")))
        assertEquals(true, (sheet.binding.root.background as ColorDrawable).alpha < 255)
        // Back closes the sheet and leaves the list open.
        screen.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, false), listOf(sheet.isShown, screen.isFinishing))
    }
}
