package kr.zalnobex.me.idus.presentation.review.photo.list.view

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The product detail's photo review row: its last photo, with the count of the photos beyond it ("+1"), opens the
 * product's photo reviews, whose tiles are the stand-in's reviews with photos; a tile opens the photo review sheet at
 * that review (writer, text and the page in the title).
 */
@RunWith(RobolectricTestRunner::class)
class PhotoReviewListActivityTest : ServerTest() {

    @Test
    fun theDetailsMorePhotoOpensThePhotoReviewsAndATileOpensItsReview() {
        // The intent the home tab's feed cards start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-white", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        // The review section follows the product's rows once loaded: the list is scrolled to it.
        waitFor("the product detail shows no photo review row with more photos") {
            detail.findViewById<RecyclerView>(R.id.rv_product_info)?.scrollBy(0, 250)
            "+1" in texts(detail)
        }
        tap(detail, "+1")

        val opened = nextStarted()
        assertEquals(PhotoReviewListActivity::class.java.name, opened.component!!.className)
        assertEquals("prod-mug-white", opened.getStringExtra("product_uuid"))
        val list = Robolectric.buildActivity(PhotoReviewListActivity::class.java, opened).setup().visible().get()
        val grid = list.binding.recyclerView
        waitFor("the photo review list shows ${grid.adapter?.itemCount} tiles, not the product's 9 photo reviews") {
            grid.adapter?.itemCount == 9 && grid.childCount > 1
        }

        // The second tile: Sora Lee's review (newest first).
        host.tap(grid.getChildAt(1))
        waitFor("the photo review sheet shows no review") {
            val sheet = list.supportFragmentManager.findFragmentByTag("PhotoReviewDetailBottomSheet") as? DialogFragment
            val root = sheet?.dialog?.window?.decorView
            val shown = root?.let { shownViews(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }
            shown.containsAll(listOf("Photo review (2/9)", "Sora Lee", "A little heavier than I thought, but it keeps tea warm for long."))
        }
    }
}
