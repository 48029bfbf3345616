package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.app.Activity
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers2.SchemeLink
import app.scheme.handler.CategoryMessageStorySchemeHandler
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommentBottomSheetTest : ServerTest() {

    @Test
    fun theStorysReplyRowOpensTheSheetWithTheStorysComments() {
        signInDemo()
        // The story link as the scheme's handler routes it (PrineLorDetailActivityTest).
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CategoryMessageStorySchemeHandler(2).handle(from,
            SchemeLink(Uri.parse("idus://client/story?value=story-hana-1"), "STORY", mapOf("value" to "story-hana-1")))
        val screen = Robolectric.buildActivity(PrineLorDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The reaction row lies below the story's picture: the list moves up as a swipe does.
        waitFor(screen, "Hana Ceramics")
        shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height) }
        waitFor(screen, "Reply 2")

        // The reaction row's Reply (with the story's comment count) opens the comment sheet over the story.
        tap(screen, "Reply 2")
        val sheet = screen.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        val expected = listOf("Reply 2", "Mina Park", "Such a deep blue! Will they be in the shop this week?", "Sora Lee",
            "The glaze looks like the sea in winter.")
        waitFor("the sheet shows the story's comments: ${sheetTexts(sheet)}") { sheetTexts(sheet).containsAll(expected) }
    }

    private fun sheetTexts(sheet: CommentBottomSheet): List<String> =
        sheet.dialog?.window?.decorView?.let { root -> shownViews(root).mapNotNull { (it as? TextView)?.text?.toString() } }.orEmpty()
}
