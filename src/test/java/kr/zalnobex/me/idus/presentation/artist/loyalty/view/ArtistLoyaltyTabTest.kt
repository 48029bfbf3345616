package kr.zalnobex.me.idus.presentation.artist.loyalty.view

import android.app.Activity
import artist.ArtistMainLauncher
import host.ServerTest
import host.signInDemo
import host.waitForCompose
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArtistLoyaltyTabTest : ServerTest() {

    @Test
    fun theLoyaltyTabShowsTheUsersStampCard() {
        signInDemo()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-mori", ArtistMainTabs.LOYALTY)
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().visible().get()

        // Mori Leather's tab menu lists the loyalty tab (artists.json "loyalty"); its page draws the demo user's card.
        waitForCompose(page, "the loyalty tab shows no stamp card") {
            it.containsAll(listOf("Loyalty stamp", "Round 1", "A 3,000 won coupon when all four stamps are in"))
        }
        assertEquals(ArtistMainTabs.LOYALTY, page.visibleTabs[page.binding.viewPager.currentItem])
    }
}
