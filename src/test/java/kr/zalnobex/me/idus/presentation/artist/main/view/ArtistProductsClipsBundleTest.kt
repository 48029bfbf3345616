package kr.zalnobex.me.idus.presentation.artist.main.view

import android.app.Activity
import app.fragment.lazy.ArtistProductFragment
import app.model.BundleDiscountListItem
import artist.ArtistMainLauncher
import artist.pager.RichTextModel
import host.ServerTest
import host.signInDemo
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArtistProductsClipsBundleTest : ServerTest() {

    @Test
    fun theProductsTabTakesTheArtistsClipsAndBundleBenefit() {
        signInDemo()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val products = page.supportFragmentManager.fragments.filterIsInstance<ArtistProductFragment>().first().viewModel

        // With no search word or filter the list holds the clip row (clips.json) above the products and the bundle
        // benefit (artists.json "bundle_benefit") after the first two.
        waitFor("the products tab holds ${products.items.map { it?.javaClass?.simpleName }}") {
            products.items.any { it is RichTextModel } && products.items.any { it is BundleDiscountListItem }
        }
        val clips = products.items[0] as RichTextModel
        assertEquals("Clips of Hana Ceramics", clips.text.toString())
        assertEquals(2, clips.spans.size)
        val bundle = products.items[3] as BundleDiscountListItem
        assertEquals("Buy together, pay less", bundle.title.toString())
        assertEquals("10% off when you buy 2 or more from Hana Ceramics", bundle.bundles.single().description.toString())
        assertEquals(2, bundle.bundles.single().count)
    }
}
