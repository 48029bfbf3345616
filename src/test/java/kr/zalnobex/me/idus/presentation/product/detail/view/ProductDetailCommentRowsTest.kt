package kr.zalnobex.me.idus.presentation.product.detail.view

import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The product detail's comment section lists the product's comments inline: each writer's name and comment. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailCommentRowsTest : ServerTest() {

    @Test
    fun theDetailShowsTheProductsCommentsInline() {
        // The intent the home tab's feed cards start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-mug-white", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        val expected = listOf(
            "Sora", "Will the white come back in stock soon?", "Jun", "Bought two as a gift, they loved them.",
            "Mina", "How much does it hold?", "Demo Buyer", "Is the mug dishwasher safe?"
        )
        val seen = HashSet<String>()
        // The comments follow the product's rows and reviews once loaded: the list is scrolled down to them.
        waitFor("the product detail shows no comment rows") {
            detail.findViewById<RecyclerView>(R.id.rv_product_info)?.scrollBy(0, 250)
            seen += texts(detail)
            seen.containsAll(expected)
        }
    }
}
