package kr.zalnobex.me.idus.presentation.product.detail.view

import android.os.Looper
import host.ServerTest
import host.nextStarted
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The detail's artist row under the images: the product's artist, whose tap opens the artist page. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailArtistRowTest : ServerTest() {

    @Test
    fun theArtistRowOpensTheArtistPage() {
        signInDemo()
        // The intent the category shop's product rows start the detail with.
        val intent = ProductDetailActivity.createIntent(
            RuntimeEnvironment.getApplication(), "prod-wallet-black", null, null, false, null, null, null
        )
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().visible().get()
        waitFor(detail, "the detail shows no artist row") { it.contains("Mori Leather") }
        tap(detail, "Mori Leather")
        // The screen opens the artist page once its rows are loaded (it polls every 300 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val artist = nextStarted()
        assertEquals(ArtistMainActivity::class.java.name, artist.component!!.className)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, artist).setup().visible().get()
        waitFor(page, "the artist page shows no products of the artist") { it.contains("Brown card wallet") && it.contains("Follow") }
    }
}
