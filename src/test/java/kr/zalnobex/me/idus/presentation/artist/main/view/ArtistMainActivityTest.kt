package kr.zalnobex.me.idus.presentation.artist.main.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import artist.ArtistMainLauncher
import host.clickableOf
import host.shownViews
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import host.ServerTest
import host.waitFor
import host.signInDemo
import host.texts

@RunWith(RobolectricTestRunner::class)
class ArtistMainActivityTest : ServerTest() {

    @Test
    fun theArtistPageShowsTheArtistAndFollowIsKept() {
        // The demo user signed in, as the e-mail sign-in stores it.
        signInDemo()

        // The order detail's artist (Mori Leather) opens the page as the launcher does.
        val page = open()
        waitFor(page, "the artist page shows no artist") { it.containsAll(listOf("Mori Leather", "Wallets and card cases cut and stitched by hand.", "Follow")) }
        // The follow button drops taps within 500 ms of the clock's start, as a phone's first second has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(textView(page, "Follow")).performClick()
        idle()
        // The follower count over its label counts the follow.
        waitFor("the follower count is not 1") { texts(textView(page, "Follower").parent as View) == listOf("1", "Follower") }

        // Opened again, the page shows the follow that the stand-in server kept.
        waitFor(open(), "the artist page shows no follow") { it.containsAll(listOf("Mori Leather", "Followed artist")) }
    }

    private fun open(): Activity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainLauncher.launchArtistMain(caller, "artist-mori", ArtistMainTabs.PRODUCT)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(ArtistMainActivity::class.java, intent).setup().get()
    }

    private fun textView(screen: Activity, text: String): TextView =
        shownViews(screen.window.decorView).first { (it as? TextView)?.text?.toString() == text } as TextView

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
}
