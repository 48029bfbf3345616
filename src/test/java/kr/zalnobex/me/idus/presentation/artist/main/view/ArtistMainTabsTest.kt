package kr.zalnobex.me.idus.presentation.artist.main.view

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fragment.lazy.ArtistProductFragment
import app.lanbetec.LanbeTecFragment
import artist.ArtistMainLauncher
import artistprofile.ArtistProfileFragment
import host.ServerTest
import host.shownViews
import host.nextStarted
import host.tap
import host.waitFor
import host.texts
import host.signInDemo
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A tall screen: the products lie below the page's header and the tab's clips row.
@Config(qualifiers = "w360dp-h1400dp")
@RunWith(RobolectricTestRunner::class)
class ArtistMainTabsTest : ServerTest() {

    @Test
    fun theTabsShowTheArtistsProductsReviewsAndProfileAndAProductOpens() {
        signInDemo()
        // The artist page as the product detail's artist row opens it (start tab: products).
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        // The stand-in's tab menus become the tabs; the products tab, shown first, lists the artist's products.
        waitFor("the products tab shows ${texts(page, ArtistProductFragment::class.java)}") {
            texts(page, ArtistProductFragment::class.java).containsAll(listOf("Blue glaze mug", "White stoneware mug", "Total 3"))
        }
        // A card's review count is its product's: the white mug's 10 reviews.
        assertTrue(texts(page, ArtistProductFragment::class.java).contains("(10)"))
        assertEquals(1, page.binding.viewPager.currentItem)
        // A product's card opens its detail.
        tap(page, "Blue glaze mug")
        assertEquals(ProductDetailActivity::class.java.name, nextStarted().component?.className)

        // The reviews tab lists the review of the artist's mug; the profile tab the artist's introduction.
        tap(page, "Reviews")
        assertEquals(2, page.binding.viewPager.currentItem)
        waitFor("the reviews tab shows ${texts(page, LanbeTecFragment::class.java)}") {
            texts(page, LanbeTecFragment::class.java).containsAll(listOf("Demo Buyer", "Lovely plain mugs, they arrived well packed."))
        }
        // The review's product card names its product (not its image's address).
        assertTrue(texts(page, LanbeTecFragment::class.java).contains("White stoneware mug"))
        // Each review shows its date once, under the writer's name.
        assertEquals(1, texts(page, LanbeTecFragment::class.java).count { it == "2026-12-03" })
        tap(page, "Profile")
        assertEquals(0, page.binding.viewPager.currentItem)
        waitFor("the profile tab shows ${texts(page, ArtistProfileFragment::class.java)}") {
            texts(page, ArtistProfileFragment::class.java).contains("Hand-thrown mugs and plates from a small studio.")
        }
    }
}
