package kr.jalveren.clazz.online.client.ui.player.views

import android.view.View
import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity
import kr.zalnobex.me.idus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest : ServerTest() {

    @Test
    fun aFreeSampleCourseOfTheDetailOpensThePlayerWithItsVideo() {
        signInDemo()
        // The detail of class 702 (as the home's card or the my-class screen's preparations button starts it).
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(DetailActivity::class.java,
            DetailActivity.DetailIntentFactory.createIntent(app, 702)).setup().get()
        waitFor(detail, "the detail shows no curriculum") { "1. Tracing the pattern" in it }
        // Its free sample course opens the player screen on the course's video.
        tap(detail, "1. Tracing the pattern")
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started?.component?.className)
        assertEquals(81111, started.getIntExtra("video_id", -1))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        waitFor("the player loads no video") { player.viewModel.loadedMedia?.video?.id == 81111 }
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.fullscreen_button)?.visibility)
    }
}
