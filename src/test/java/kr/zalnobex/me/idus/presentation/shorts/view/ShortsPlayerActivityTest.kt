package kr.zalnobex.me.idus.presentation.shorts.view

import android.content.Intent
import host.ServerTest
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import host.composeTap
import host.composeTexts
import host.nextStarted
import java.time.Duration
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import host.shownViews
import host.waitFor
import host.textsWithCompose
import host.signInDemo
import kr.zalnobex.me.idus.api.model.video.VideoListType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortsPlayerActivityTest : ServerTest() {

    @Test
    fun theClipPagesShowTheArtistsClipsAndTheArtistOpensItsPage() {
        signInDemo()
        // The intent ShortsPlayerActivity.start builds for the scheme router's clip route
        // (idus://client/clipdetail?clip_id=9002&list_type=artist&list_value=artist-hana).
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortsPlayerActivity::class.java)
            .putExtra("video_id", 9002L)
            .putExtra("list_value", "artist-hana")
            .putExtra("list_type", VideoListType.ARTIST.name)
            .putExtra("single_player", false)
        val screen = Robolectric.buildActivity(ShortsPlayerActivity::class.java, intent).setup().get()

        // The artist's two clips around the opened one (the stand-in's pages before and after it), each with its detail:
        // its artist, whom the user follows. The pager shows the opened clip, the second.
        waitFor("the clips are not shown: ${textsWithCompose(screen)}") {
            textsWithCompose(screen).let { texts ->
                texts.containsAll(listOf("Glazing the blue mug", "How the blue glaze goes on, coat by coat.",
                    "Trimming a stoneware mug", "The foot ring, trimmed on the wheel.")) &&
                    texts.count { it == "Hana Ceramics" } == 2 && texts.count { it == "Following" } == 2
            }
        }
        val pager = shownViews(screen.window.decorView).filterIsInstance<ViewPager2>().single()
        assertEquals(9002L, screen.adapter.peek(pager.currentItem)?.videoItemViewModel?.id)
        // The artist's name opens the artist page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shownViews(screen.window.decorView).any { composeTap(it, "Hana Ceramics") })
        val started = nextStarted()
        assertEquals(ArtistMainActivity::class.java.name, started.component?.className)
    }
}
