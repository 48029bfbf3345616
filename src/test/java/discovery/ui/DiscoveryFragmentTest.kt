package discovery.ui

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import discovery.newproduct.NewDiscoveryFragment
import home.discovery2.BriveLorFragment
import host.ServerTest
import host.signInDemo
import host.nextStarted
import host.shownViews
import host.tap
import host.texts
import host.waitFor
import realtime.discovery.ui.RealTimeDiscoveryFragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest : ServerTest() {

    private fun discovery(manager: FragmentManager): DiscoveryFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? DiscoveryFragment ?: discovery(f.childFragmentManager)
    }

    /** The sub-tab the discovery tab shows in its container. */
    private fun shownSubTab(main: MainActivity): Fragment? =
        discovery(main.supportFragmentManager)?.childFragmentManager?.fragments?.singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun theDiscoveryTabLoadsItsTabMenuAndTheNewProductsSubTabListsTheNewestProducts() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no intro data stored the main screen has its default top tabs, the discovery tab among them.
        tap(main, main.getString(R.string.main_tab_discovery))
        // The tab's result listener asks for its tab menu (api/v1/discovery-home/tab-menus): the title and the sub-tabs,
        // the first (taste) shown.
        waitFor(main, "the discovery tab shows no tab menu") { it.containsAll(listOf("Discovery", "For you", "Bought now", "New")) }
        waitFor("the taste sub-tab is not shown") { shownSubTab(main) is BriveLorFragment }
        // A sub-tab's chip switches the container to that sub-tab: the new products (api/v1/discovery-home/tab/new/products),
        // the newest first, each once.
        tap(main, "New")
        waitFor("the new products sub-tab is not shown") { shownSubTab(main) is NewDiscoveryFragment }
        waitFor(main, "the new products sub-tab shows no products") { it.containsAll(listOf("Plum wine", "Butter cookie box", "Blue glaze mug")) }
        assertEquals(1, texts(main).count { it == "Plum wine" })
        // A product's card opens its detail.
        val name = shownViews(main.window.decorView).first { it is TextView && it.text.toString() == "Plum wine" }
        val row = name.parent as ViewGroup
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.tap((0 until row.childCount).map { row.getChildAt(it) }.first { it is CardView })
        val detail = nextStarted()
        assertTrue(detail.component!!.className, detail.component!!.className.endsWith("ProductDetailActivity"))
        assertTrue(detail.extras.toString(), detail.extras.toString().contains("prod-plum-wine"))
    }

    /** Going New, back to For you, then Bought now leaves only the live purchase sub-tab shown, not the taste one under it. */
    @Test
    fun switchingSubTabsBackAndForthShowsOnlyTheLastChosenOne() {
        signInDemo()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, main.getString(R.string.main_tab_discovery))
        waitFor("the taste sub-tab is not shown") { shownSubTab(main) is BriveLorFragment }
        tap(main, "New")
        waitFor("the new products sub-tab is not shown") { shownSubTab(main) is NewDiscoveryFragment }
        tap(main, "For you")
        waitFor("the taste sub-tab is not shown again") { shownSubTab(main) is BriveLorFragment }
        tap(main, "Bought now")
        waitFor("the live purchase sub-tab is not the one shown") { shownSubTab(main) is RealTimeDiscoveryFragment }
    }

    /** The texts that [fragment]'s rows show. */
    private fun rowTexts(fragment: Fragment?): List<String> =
        fragment?.view?.let { view -> shownViews(view).filterIsInstance<TextView>().map { it.text.toString() } }.orEmpty()

    @Test
    fun theTasteAndLivePurchaseSubTabsDrawTheirRowsAPictureBringsItsRelatedRowAndALivePurchaseRowOpensItsProduct() {
        signInDemo()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        tap(main, main.getString(R.string.main_tab_discovery))
        // The taste rows (api/v1/discovery-home/tab/continuous-recommends) draw their product cards: the artists' names.
        waitFor("the taste sub-tab draws no rows") { shownSubTab(main) is BriveLorFragment && rowTexts(shownSubTab(main)).containsAll(listOf("Sol Bakery", "Mori Leather")) }
        // A card's picture (the first: Butter cookie box) marks its product; when the tab resumes, the products related
        // to it (api/v1/discovery-home/relation-recommend/{uuid}) show as a row under the card's line, with its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.tap(shownSubTab(main)!!.requireView().findViewById<android.view.View>(R.id.iv_product_image)!!)
        screen.pause().resume()
        waitFor("the taste sub-tab shows no related row: ${rowTexts(shownSubTab(main))}") {
            rowTexts(shownSubTab(main)).contains("Related to Butter cookie box")
        }
        // The live purchase rows (api/v4/recently-purchase-products): the list's time, then each product with its artist.
        tap(main, "Bought now")
        waitFor("the live purchase sub-tab draws no rows") { shownSubTab(main) is RealTimeDiscoveryFragment && rowTexts(shownSubTab(main)).containsAll(listOf("Green side plate", "Hana Ceramics")) }
        val shown = shownViews(shownSubTab(main)!!.requireView())
        // The answer ends the load: the list's pull-to-refresh spinner stops.
        waitFor("the live purchase list keeps its spinner turning") { !shown.filterIsInstance<SwipeRefreshLayout>().single().isRefreshing }
        assertTrue(rowTexts(shownSubTab(main)).toString(), rowTexts(shownSubTab(main)).any { it.matches(Regex("\\d{4}-\\d{2}-\\d{2} .*")) })
        // A row's tap opens its product.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.tap(shown.first { it is TextView && it.text.toString() == "Green side plate" })
        val detail = nextStarted()
        assertTrue(detail.component!!.className, detail.component!!.className.endsWith("ProductDetailActivity"))
        assertTrue(detail.extras.toString(), detail.extras.toString().contains("prod-plate-green"))
        // The next row, the reviewed mug, shows its reviews' average rate and count and its latest review.
        shown.filterIsInstance<RecyclerView>().first().scrollToPosition(2)
        waitFor("the mug shows no reviews: ${rowTexts(shownSubTab(main))}") {
            rowTexts(shownSubTab(main)).dropWhile { it != "White stoneware mug" }.take(4) ==
                listOf("White stoneware mug", "4.7", "(10)", "Lovely plain mugs, they arrived well packed.")
        }
    }
}
