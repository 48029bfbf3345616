package kr.zalnobex.me.idus.presentation.home.miretec.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.waitFor
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The category best list's product heart writes the product's favourite to the server. */
@RunWith(RobolectricTestRunner::class)
class MireTecFavoriteTest : ServerTest() {

    @Test
    fun aProductsHeartWritesItsFavourite() {
        signInDemo()
        // As the link's handler (RecommendationSchemeHandler) builds it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen: Activity = Robolectric.buildActivity(MireTecActivity::class.java, Intent(caller, MireTecActivity::class.java)).setup().get()
        waitFor(screen, "the first category's products") { it.contains("White stoneware mug") }
        assertTrue("prod-mug-white" !in favourites())

        // The card that shows the mug, and its heart.
        val name = shownViews(screen.window.decorView).first { it is TextView && it.text.toString() == "White stoneware mug" }
        var card: View = name
        while (card.findViewById<View>(R.id.iv_category_best_product_favorite) == null) card = card.parent as ViewGroup
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        card.findViewById<View>(R.id.iv_category_best_product_favorite)!!.performClick()
        host.waitFor("the heart did not write the favourite") { "prod-mug-white" in favourites() }
    }

    /** The demo user's favourite products as the server lists them. */
    private fun favourites(): String = read("api/v4/favorite-product/products")
}
