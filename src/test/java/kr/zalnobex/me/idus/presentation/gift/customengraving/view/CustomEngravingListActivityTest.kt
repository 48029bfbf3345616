package kr.zalnobex.me.idus.presentation.gift.customengraving.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.list.CustomEngravingBaseModel
import host.ServerTest
import host.clickableOf
import host.nextStarted
import host.shownViews
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The gift tab's custom engraving showroom: a product of its row (ShowroomSelected) opens the custom engraving list of
 * the showroom's display category, which lists the stand-in's engraving products; a product opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class CustomEngravingListActivityTest : ServerTest() {

    @Test
    fun theShowroomRowOpensTheEngravingListWhoseProductOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_bottom_gift))
        // The showroom unit comes after the best gifts: the list is scrolled to its last row.
        val units = main.findViewById<RecyclerView>(R.id.rv_zalno_tra)!!
        waitFor("the gift tab shows no custom engraving showroom: ${texts(main)}") {
            units.adapter?.itemCount?.let { if (it > 0) units.scrollToPosition(it - 1) }
            texts(main).contains("Engraved for them")
        }

        // The showroom row comes last: its product is the last "Black long wallet" (the best gifts row lists it too).
        val product = shownViews(main.window.decorView).last { it is TextView && it.text.toString() == "Black long wallet" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(product).performClick()
        val started = nextStarted()
        assertEquals(CustomEngravingListActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val baseModel = started.getParcelableExtra<CustomEngravingBaseModel>("INTENT_KEY_BASE_MODEL")!!
        assertEquals(21L, baseModel.categoryId)

        val list = Robolectric.buildActivity(CustomEngravingListActivity::class.java, started).setup().visible().get()
        waitFor(list, "the engraving list shows no products") { it.contains("Black long wallet") }
        // Only the products that offer engraving: the brown card wallet of the same category has no engraving option.
        assertFalse(texts(list).contains("Brown card wallet"))

        tap(list, "Black long wallet")
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("prod-wallet-black", detail.getStringExtra("key_product_uuid"))
    }
}
