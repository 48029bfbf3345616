package kr.zalnobex.me.idus.presentation.artist.sponsor.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import artist.ArtistMainLauncher
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.common.widget.rating.RatingView
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The artist page's quick profile: its supporters' count ("Supporters") opens the artist's sponsor page, which
 * lists the users who supported the artist.
 */
@RunWith(RobolectricTestRunner::class)
class ArtistSponsorActivityTest : ServerTest() {

    @Test
    fun theQuickProfilesSupportersOpenTheSponsorPageWithTheArtistsSupporters() {
        signInDemo()
        // The artist page as the product detail's artist row opens it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-hana", ArtistMainTabs.PRODUCT)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitFor(page, "the quick profile shows no supporters' count") { "Supporters" in it && "Hana Ceramics" in it }
        // Each count stands over its label: the likes of the artist's products, followers, loyal customers, supporters.
        val counts = listOf("Favorite product", "Follower", "Loyalty", "Supporters").map { label ->
            texts(shownViews(page.window.decorView).first { (it as? TextView)?.text?.toString() == label }.parent as View)
        }
        assertEquals(listOf(listOf("1", "Favorite product"), listOf("1", "Follower"), listOf("0", "Loyalty"), listOf("2", "Supporters")), counts)
        // The rating's stars (the page's first) show the reviews' average, as its text does.
        assertEquals(4.7f, shownViews(page.window.decorView).filterIsInstance<RatingView>().first().ratingValue)
        tap(page, "Supporters")

        val opened = nextStarted()
        assertEquals(ArtistSponsorActivity::class.java.name, opened.component!!.className)
        assertEquals("artist-hana", opened.getStringExtra("artistUuid"))
        assertEquals("Hana Ceramics", opened.getStringExtra("artistName"))
        val sponsor = Robolectric.buildActivity(ArtistSponsorActivity::class.java, opened).setup().visible().get()
        waitFor(sponsor, "the sponsor page lists no supporters") { it.containsAll(listOf("Mina Park", "Sora Lee")) }
    }
}
