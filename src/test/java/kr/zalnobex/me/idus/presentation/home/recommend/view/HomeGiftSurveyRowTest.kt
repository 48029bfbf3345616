package kr.zalnobex.me.idus.presentation.home.recommend.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardImageBinding
import home.gift.survey.GiftSurveyHeader
import host.ServerTest
import host.homeRowOf
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selvaza.ObviRiaGroupViewHolder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeGiftSurveyRowTest : ServerTest() {

    @Test
    fun theGiftSurveyUnitShowsItsThemesAndProductsWhoseHeartTapHeaderAndThemeChipsWork() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_home)!!
        // The template's gift survey gateway (api/v1/home/units/gift-survey): its title and the survey's themes over the first
        // theme's products.
        var row: View? = null
        fun rowShows(product: String) = waitFor("the home tab shows no gift survey row with $product") {
            row = homeRowOf<GiftSurveyHeader, ObviRiaGroupViewHolder>(list)
            row != null && shownViews(row!!).any { it is TextView && it.text.toString() == product }
        }
        rowShows("Blue glaze mug")
        assertTrue(shownViews(row!!).any { it is TextView && it.text.toString() == "Something sweet" })
        assertTrue(shownViews(row!!).flatMap { composeTexts(it) }.contains("Gift ideas by theme"))
        val cards = row!!.findViewById<RecyclerView>(R.id.rv_product)!!
        assertEquals(3, cards.adapter!!.itemCount)

        // A card's heart (its TemplateAction, the home's like toggle) makes the product a favourite at the stand-in.
        assertTrue("prod-mug-white" !in favourites())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        DataBindingUtil.getBinding<CardImageBinding>(cards.getChildAt(1))!!.imageView.performClick()
        waitFor("the heart did not write the favourite") { "prod-mug-white" in favourites() }

        // A card opens its product's detail.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(shownViews(row!!).first { it is TextView && it.text.toString() == "Blue glaze mug" })
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component?.className)
        assertEquals("prod-mug-blue", detail.getStringExtra("key_product_uuid"))

        // The header's image (the unit's see-all) goes to the unit's link (idus://client/selvaza/theme): the gift survey.
        val header = shownViews(row!!.findViewById<View>(R.id.compose_unit_header)!!).filterIsInstance<ViewRootForTest>().single()
        val image = nodes(header.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        image.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(SelvaZaActivity::class.java.name, nextStarted().component?.className)

        // A theme chip loads the unit again for that theme: its products.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(shownViews(row!!).first { it is TextView && it.text.toString() == "Something sweet" })
        rowShows("Butter cookie box")
    }

    /** The demo user's favourite products as the stand-in lists them. */
    private fun favourites(): String = read("api/v4/favorite-product/products")

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
