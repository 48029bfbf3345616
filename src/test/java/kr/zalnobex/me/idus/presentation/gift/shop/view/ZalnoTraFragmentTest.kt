package kr.zalnobex.me.idus.presentation.gift.shop.view

import android.app.Activity
import android.widget.TextView
import host.shownViews
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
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
class ZalnoTraFragmentTest : ServerTest() {

    @Test
    fun theGiftTabShowsTheOccasionsBestGiftsAndAProductOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen's bottom tab shows the gift shop, whose template names the first occasion's best gifts unit.
        tap(main, main.getString(R.string.main_bottom_gift))
        val texts = { shownViews(main.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        // Each best gift's card carries its sale price.
        waitFor("the gift tab shows no best gifts") { texts().containsAll(listOf("Birthday best gifts", "Blue glaze mug", "25,200원")) }

        tap(main, "Blue glaze mug")
        val started = startedFrom(main, ProductDetailActivity::class.java)
        assertEquals("prod-mug-blue", started.getStringExtra("key_product_uuid"))
    }
}
