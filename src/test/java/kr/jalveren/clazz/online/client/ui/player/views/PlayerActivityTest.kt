package kr.jalveren.clazz.online.client.ui.player.views

import android.view.View
import host.ServerTest
import host.signInDemo
import host.startedFrom
import host.tap
import host.waitFor
import kr.jalveren.clazz.online.client.ui.detail.views.classDetail
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest : ServerTest() {

    @Test
    fun aFreeSampleCourseOfTheDetailOpensThePlayerWithItsVideo() {
        signInDemo()
        // The detail of class 702 (as the home's card or the my-class screen's preparations button starts it).
        val detail = classDetail(702)
        waitFor(detail, "the detail shows no curriculum") { "1. Tracing the pattern" in it }
        // Its free sample course opens the player screen on the course's video.
        tap(detail, "1. Tracing the pattern")
        val started = startedFrom(detail, PlayerActivity::class.java)
        assertEquals(81111, started.getIntExtra("video_id", -1))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        waitFor("the player loads no video") { player.viewModel.loadedMedia?.video?.id == 81111 }
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.fullscreen_button)?.visibility)
        // The player stands in portrait (its manifest entry): one back leaves it.
        player.onBackPressed()
        assertTrue("one back does not leave the player", player.isFinishing)
    }
}
