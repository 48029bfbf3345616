package kr.zalnobex.me.idus.scheme.view

import host.ServerTest
import host.nextStarted
import host.openLink
import host.signInDemo
import host.startMain
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links that a sharer's code (affiliate_code) or a profile names, opened from outside the app. */
@RunWith(RobolectricTestRunner::class)
class AffiliateProfileLinkTest : ServerTest() {

    /** Opens [link] as the system does; the intro starts and the main screen it opens dispatches the held link. */
    private fun open(link: String) {
        signInDemo()
        openLink(link)
        assertEquals(IntroActivity::class.java.name, nextStarted().component!!.className)
        startMain()
    }

    @Test
    fun aProductLinkWithASharersCodeOpensTheProductsDetail() {
        // The scheme screen hands the link to the affiliate manager (affiliate/landing) before it routes it.
        open("idus://client/product?value=prod-mug-blue&affiliate_code=SORA7003")
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("prod-mug-blue", detail.getStringExtra("key_product_uuid"))
    }

    @Test
    fun aProfileLinkOpensItsArtistsPage() {
        // profile/get names the artist whose profile the link names (artists.json profile_uuid).
        open("idus://client/profile?value=profile-hana")
        val artist = nextStarted()
        assertEquals(ArtistMainActivity::class.java.name, artist.component!!.className)
        assertEquals("artist-hana", artist.getStringExtra("key_artist_uuid"))
    }
}
