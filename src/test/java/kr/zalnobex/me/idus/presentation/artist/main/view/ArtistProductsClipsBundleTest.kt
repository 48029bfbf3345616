package kr.zalnobex.me.idus.presentation.artist.main.view

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.fragment.lazy.ArtistProductFragment
import app.model.BundleDiscountListItem
import app.product.ui.ProductEvent
import artist.ArtistMainLauncher
import artist.pager.RichTextModel
import host.ServerTest
import host.composeTap
import host.composeTexts
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import listitems.ProductListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A tall screen: the page's header leaves the products list room for its clips row and bundle section.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class ArtistProductsClipsBundleTest : ServerTest() {

    @Test
    fun theProductsTabShowsTheArtistsClipsAndBundleBenefit() {
        signInDemo()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ArtistProductFragment>().first()
        val products = fragment.viewModel

        // With no search word or filter the list holds the clip row (clips.json) above the products and the bundle
        // benefit (artists.json "bundle_benefit") after the first two.
        waitFor("the products tab holds ${products.items.map { it?.javaClass?.simpleName }}") {
            products.items.any { it is RichTextModel } && products.items.any { it is BundleDiscountListItem }
        }
        assertEquals(0, products.items.indexOfFirst { it is RichTextModel })
        assertEquals(3, products.items.indexOfFirst { it is BundleDiscountListItem })

        // The clips row shows its title over the clips' pages (each with its title).
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rv_product)!!
        waitFor("the clips row does not show: ${rowTexts(list)}") {
            rowTexts(list).containsAll(listOf("Clips of Hana Ceramics", "Glazing the blue mug", "Trimming a stoneware mug"))
        }
        // A clip opens the artist's clips in the shorts player on that clip.
        composeTap(shownViews(list).first { "Glazing the blue mug" in composeTexts(it) }, "Glazing the blue mug")
        val clip = nextStarted()
        assertEquals(ShortsPlayerActivity::class.java.name, clip.component?.className)
        assertEquals(9001L, clip.getLongExtra("video_id", 0))
        assertEquals("artist-hana", clip.getStringExtra("list_value"))

        // The bundle section: its title and the bundle's card (its pictures, badge, messages and "See the bundle").
        waitFor("the bundle section does not show: ${rowTexts(list)}") {
            rowTexts(list).containsAll(listOf("Buy together, pay less", "10% off when you buy 2 or more from Hana Ceramics", "See the bundle"))
        }
        // The card's pictures: the bundle's three products, two above one.
        val pictures = shownViews(shownViews(list).first { it.id == R.id.cv_single_bundle }).filterIsInstance<ImageView>()
        assertEquals(3, pictures.count { it.drawable != null && it.width > 0 })
        // The card opens the bundle on the bundle discount screen.
        tap(shownViews(list).first { (it as? android.widget.TextView)?.text?.toString() == "See the bundle" })
        val opened = nextStarted()
        assertEquals(BundleDiscountActivity::class.java.name, opened.component?.className)
        assertEquals(7701L, opened.getLongExtra("intent_key_bundle_discount_id", 0))
    }

    @Test
    fun aHeartTappedJustBeforeTheListLoadsAgainStillTakesItsAnswer() {
        signInDemo()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val products = page.supportFragmentManager.fragments.filterIsInstance<ArtistProductFragment>().first().viewModel
        waitFor("the products tab lists no product") { products.items.any { it is ProductListItem } }
        val product = products.items.filterIsInstance<ProductListItem>().first().state
        val liked = product.isSelectedObservable.get()

        // The product's heart (its row hands the view model ItemSelected), then the list loads again (a search or the
        // next page) before the wishlist's answer is back: the answer still turns the heart.
        products.onEntityUpdated(ProductEvent.ItemSelected(product, 0))
        products.loadProducts()
        waitFor("the reload dropped the wishlist's answer") { product.isSelectedObservable.get() != liked }
    }

    @Test
    fun aGuestsHeartOpensTheLogInAndASuccessfulLogInLoadsTheListAgain() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val products = page.supportFragmentManager.fragments.filterIsInstance<ArtistProductFragment>().first().viewModel
        waitFor("the products tab lists no product") { products.items.any { it is ProductListItem } }
        products.page = 3

        // With no user the heart asks for a log-in; the log-in's result comes back to the products tab.
        products.onEntityUpdated(ProductEvent.ItemSelected(products.items.filterIsInstance<ProductListItem>().first().state, 0))
        val login = shadowOf(page).nextStartedActivityForResult
        assertEquals(LogInActivity::class.java.name, login.intent.component?.className)
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertEquals(1, products.page)
    }

    private fun rowTexts(list: RecyclerView): List<String> = texts(list) + shownViews(list).flatMap { composeTexts(it) }
}
