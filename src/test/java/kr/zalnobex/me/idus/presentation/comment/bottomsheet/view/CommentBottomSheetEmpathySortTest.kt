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
class CommentBottomSheetEmpathySortTest : ServerTest() {

    @Test
    fun theEmpathySortListsTheMostEmpathisedCommentFirst() {
        signInDemo()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CategoryMessageStorySchemeHandler(2).handle(from,
            SchemeLink(Uri.parse("idus://client/story?value=story-hana-1"), "STORY", mapOf("value" to "story-hana-1")))
        val screen = Robolectric.buildActivity(PrineLorDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor(screen, "Hana Ceramics")
        shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height) }
        waitFor(screen, "Reply 2")
        tap(screen, "Reply 2")
        val sheet = screen.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        val comments = listOf("Such a deep blue! Will they be in the shop this week?", "The glaze looks like the sea in winter.")
        waitFor("the sheet shows the story's comments, newest sort: ${sheetTexts(sheet)}") { sheetTexts(sheet).filter { it in comments } == comments }

        // The sort row (Newest, Most liked): "Most liked" reloads the comments by empathy
        // (cms/ARTIST_FEED/<story>/comments/popular): Sora Lee's, with 3, comes first.
        tap(shownViews(sheet.dialog!!.window!!.decorView).first { (it as? TextView)?.text?.toString() == "Most liked" })
        waitFor("the sheet shows the comments by empathy: ${sheetTexts(sheet)}") {
            sheetTexts(sheet).filter { it in comments } == comments.reversed() && "Empathy 3" in sheetTexts(sheet)
        }
    }

    private fun sheetTexts(sheet: CommentBottomSheet): List<String> =
        sheet.dialog?.window?.decorView?.let { root -> shownViews(root).mapNotNull { (it as? TextView)?.text?.toString() } }.orEmpty()
}
