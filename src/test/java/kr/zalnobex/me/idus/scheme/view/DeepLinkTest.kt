package kr.zalnobex.me.idus.scheme.view

import android.app.Activity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.scheme.view.UnsupportedSchemeActivity
import kr.zalnobex.me.idus.v2.scheme.view.DefaultSchemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import host.ServerTest
import host.nextStarted
import host.openLink
import host.startMain

/**
 * A link from outside the app: the manifest's intent filters pick the scheme activity, which holds the link while
 * the intro starts (a first start), and the main screen that the intro opens dispatches it to its screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : ServerTest() {

    /** Opens [link] as the system does: the activity whose intent filter takes it, started with the link's intent. */
    private fun open(link: String): Activity {
        val screen = openLink(link)
        // A first start: the link is held and the intro opens; the scheme screen closes.
        assertTrue(screen.isFinishing)
        assertEquals(IntroActivity::class.java.name, nextStarted().component!!.className)
        // The main screen, which the intro opens once it is done, dispatches the held link.
        startMain()
        return screen
    }

    @Test
    fun aProductWebLinkOpensTheProductDetailOfItsProduct() {
        assertTrue(open("https://www.shop.example/v2/product/prod-wallet-black") is AppLinkSchemeActivity)
        val detail = nextStarted()
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("prod-wallet-black", detail.getStringExtra("key_product_uuid"))
    }

    @Test
    fun anUnknownAppLinkOpensTheUnsupportedLinkScreen() {
        assertTrue(open("idus://client/no/such/screen") is DefaultSchemeActivity)
        assertEquals(UnsupportedSchemeActivity::class.java.name, nextStarted().component!!.className)
    }

    /** An artist home link without a tab opens the artist's page on its default Profile tab. */
    @Test
    fun anArtistHomeLinkWithoutATabOpensTheArtistPageOnProfile() {
        assertTrue(open("idus://client/artisthome?value=artist-hana") is DefaultSchemeActivity)
        val artist = nextStarted()
        assertEquals(ArtistMainActivity::class.java.name, artist.component!!.className)
        assertEquals("artist-hana", artist.getStringExtra("key_artist_uuid"))
        assertEquals("PROFILE", artist.getStringExtra("key_start_tab_type"))
    }
}
