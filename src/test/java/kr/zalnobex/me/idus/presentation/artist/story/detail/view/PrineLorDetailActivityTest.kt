package kr.zalnobex.me.idus.presentation.artist.story.detail.view

import android.app.Activity
import android.net.Uri
import app.handlers2.SchemeLink
import app.scheme.handler.CategoryMessageStorySchemeHandler
import androidx.recyclerview.widget.RecyclerView
import host.ServerTest
import host.shownViews
import host.startedFrom
import host.texts
import host.waitFor
import host.signInDemo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrineLorDetailActivityTest : ServerTest() {

    @Test
    fun theStoryLinkOpensTheStoryAfterTheEmpathyGuide() {
        signInDemo()

        // The story link (idus://client/story?value=story-hana-1) as the scheme's handler routes it from the
        // scheme activity.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = "idus://client/story?value=story-hana-1"
        CategoryMessageStorySchemeHandler(2).handle(from, SchemeLink(Uri.parse(link), "STORY", mapOf("value" to "story-hana-1")))
        val intent = startedFrom(from, PrineLorDetailActivity::class.java)

        // A first visit shows the empathy guide over the screen; the story loads behind it.
        val screen = Robolectric.buildActivity(PrineLorDetailActivity::class.java, intent).setup().get()
        waitFor("the story shows ${texts(screen)}") {
            texts(screen).containsAll(listOf("Hana Ceramics", "Fresh from the kiln: this week's blue glaze mugs."))
        }
        // The reaction row (below the story's picture: the list moves up as a swipe does) counts the story's two
        // comments, those its comment sheet lists.
        shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height) }
        waitFor(screen, "the reaction row does not count the story's comments") { "Reply 2" in it }
    }
}
