package kr.jalveren.clazz.online.client.ui.myClasses.views

import host.ServerTest
import host.signInDemo
import host.tap
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyClassDetailActivityTest : ServerTest() {

    @Test
    fun aBoughtClassShowsItsCurriculumAndCommentsAndATappedVersePlays() {
        signInDemo()
        // As the online class home's my-class card opens it: the my-class (play) id of the demo user's class 701.
        val intent = MyClassDetailActivity.IntentBuilder.newIntent(RuntimeEnvironment.getApplication(), 7502)
        val screen = Robolectric.buildActivity(MyClassDetailActivity::class.java, intent).setup().get()
        waitFor(screen, "the my-class detail shows no curriculum") {
            it.containsAll(listOf("Embroidery basics at home", "Total 2 chapters", "Getting ready", "1. Setting the hoop",
                "2. Choosing threads", "40% watched", "Basic stitches", "2. Satin stitch"))
        }
        // The verse watched last (course 71012) is selected and loaded into the player at first.
        waitFor("the last watched verse is not loaded") { screen.getViewModel().player.loadedMedia?.video?.id == 81012 }
        tap(screen, "1. Running stitch")
        waitFor("the tapped verse is not loaded into the player") { screen.getViewModel().player.loadedMedia?.video?.id == 81021 }
        assertEquals(7502, screen.getViewModel().player.lectureId)
        // The comment tab lists the comments of this class's play, with the comment input under it.
        tap(screen, "Reply")
        waitFor(screen, "the comment tab shows no comment") { "Keep the linen taut in the hoop before you start the satin stitch." in it }
        assertEquals(android.view.View.VISIBLE, screen.binding.commentInput.clInput.visibility)
        // The screen stands in portrait (its manifest entry): one back leaves it.
        screen.onBackPressed()
        assertTrue("one back does not leave the my-class screen", screen.isFinishing)
    }
}
