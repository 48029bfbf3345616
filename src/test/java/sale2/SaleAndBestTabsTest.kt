package sale2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import home.best.HomeBestFragment
import host.ServerTest
import host.composeTexts
import host.shownViews
import host.tap
import host.texts
import host.waitFor
import app.viewstate4.ListEvents
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The signed-out main screen's Sale and Best tabs (its default top tabs). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SaleAndBestTabsTest : ServerTest() {

    private fun find(manager: FragmentManager, type: Class<out Fragment>): Fragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f.takeIf { type.isInstance(it) } ?: find(f.childFragmentManager, type)
    }

    private fun shown(view: View?): List<String> = view?.let { shownViews(it).flatMap { v -> composeTexts(v) } + texts(it) }.orEmpty()

    @Test
    fun theSaleTabListsTheDiscountedProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        tap(main, main.getString(R.string.main_tab_sale))
        // The discount products (api/v4/discount-products): the products sold under their price, each with its rate and
        // price, the first row on top.
        waitFor("the sale tab lists no discounted products") {
            frame(main.window.decorView)
            shown(find(main.supportFragmentManager, SaleFragment::class.java)?.view).containsAll(listOf("Blue glaze mug", "10% 25,200원", "Green side plate"))
        }
        // The selected category chip's label ("All") is laid out beside its image inside the chip, where it is seen.
        val sale = find(main.supportFragmentManager, SaleFragment::class.java)!!.view!!
        val all = shownViews(sale).mapNotNull { (it as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode }
            .flatMap { generateSequence(listOf(it)) { level -> level.flatMap { n -> n.children }.ifEmpty { null } }.flatten() }
            .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "All" }
        assertTrue("the chip's label lies outside the chip: ${all.boundsInRoot}", all.boundsInRoot.width > 0f && all.boundsInRoot.height > 0f)
    }

    @Test
    fun theBestTabListsTheFirstCategorysProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        tap(main, main.getString(R.string.main_tab_best))
        // api/v4/category-best-home/products: the first category (Cups and mugs) with its two mugs.
        waitFor("the best tab lists no products") {
            shown(find(main.supportFragmentManager, HomeBestFragment::class.java)?.view).containsAll(listOf("Blue glaze mug", "White stoneware mug"))
        }
        // Each category's block opens with its name and closes with its see-all row, whose tap posts the category.
        val best = find(main.supportFragmentManager, HomeBestFragment::class.java) as HomeBestFragment
        assertTrue(shown(best.view).toString(), shown(best.view).containsAll(listOf("Cups and mugs", "See more")))
        tap(main, main.getString(R.string.show_more_postfix))
        val seeAll = best.binding.data!!.entityEvents.uiEvent.value?.content as ListEvents.CategoryProductEvent
        assertEquals("Cups and mugs", seeAll.value)
    }

    /** A frame as a phone's renderer draws it (Compose lays out its changed content as its view draws). */
    private fun frame(root: View) {
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }
}
