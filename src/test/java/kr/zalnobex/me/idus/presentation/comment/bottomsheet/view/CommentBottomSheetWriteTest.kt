package kr.zalnobex.me.idus.presentation.comment.bottomsheet.view

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers2.SchemeLink
import app.scheme.handler.CategoryMessageStorySchemeHandler
import host.ServerTest
import host.shownViews
import host.signInDemo
import host.tap
import host.texts
import host.waitFor
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import java.time.Duration
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The story's comment input row ("Write comment") opens the comment sheet with its editor; a comment typed there and
 * sent is written on the stand-in and shows in the sheet, which lists the story's comments again. A comment's Reply
 * opens the editor for a reply to it; the sent reply is kept with the comment, whose replies row loads it.
 */
@RunWith(RobolectricTestRunner::class)
class CommentBottomSheetWriteTest : ServerTest() {

    @Test
    fun theStorysWriteCommentRowOpensTheEditorAndASentCommentShowsInTheSheet() {
        signInDemo()
        // The story link as the scheme's handler routes it (PrineLorDetailActivityTest).
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CategoryMessageStorySchemeHandler(2).handle(from,
            SchemeLink(Uri.parse("idus://client/story?value=story-hana-1"), "STORY", mapOf("value" to "story-hana-1")))
        val screen = Robolectric.buildActivity(PrineLorDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The input row lies below the story's picture: the list moves up as a swipe does.
        waitFor(screen, "Hana Ceramics")
        shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height) }
        waitFor(screen, "Write comment")

        tap(screen, "Write comment")
        val sheet = screen.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        waitFor("the sheet's editor does not open") { sheet.editText?.isShown == true }
        val editor = sheet.editText!!
        editor.setText("Could you make a matching plate?")
        shownViews(editor.rootView).filterIsInstance<TextView>().single { it.text.toString() == "Send" }.performClick()

        waitFor("the sent comment does not show in the sheet: ${sheetTexts(sheet)}") {
            sheetTexts(sheet).containsAll(listOf("Reply 3", "Demo Buyer", "Could you make a matching plate?"))
        }
        // The story's reaction row under the sheet (the story loaded again) counts it too.
        waitFor("the story does not count the new comment: ${texts(screen)}") {
            shownViews(screen.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height) }
            "Reply 3" in texts(screen)
        }

        // The editor closes (a tap beside it); the first comment's (Mina Park's) Reply opens it for a reply to her.
        ShadowDialog.getLatestDialog().cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(sheetViews(sheet).first { it.id == R.id.tv_sheet_comment_reply })
        waitFor("the editor does not open for the reply") { sheet.editText !== editor && sheet.editText?.isShown == true }
        val replyEditor = sheet.editText!!
        waitFor("the editor does not name the comment's writer: ${texts(replyEditor.rootView)}") {
            texts(replyEditor.rootView).any { it == "Mina Park Replying" }
        }
        replyEditor.setText("Which clay do you use?")
        shownViews(replyEditor.rootView).filterIsInstance<TextView>().single { it.text.toString() == "Send" }.performClick()

        // The comment shows its reply count; the row loads the reply under it.
        waitFor("the comment does not show its reply: ${sheetTexts(sheet)}") { "View 1 more replies" in sheetTexts(sheet) }
        ShadowDialog.getLatestDialog().cancel()
        tap(sheetViews(sheet).first { (it as? TextView)?.text?.toString() == "View 1 more replies" })
        waitFor("the reply is not shown under the comment: ${sheetTexts(sheet)}") {
            sheetTexts(sheet).let {
                it.indexOf("Which clay do you use?") in it.indexOf("Such a deep blue! Will they be in the shop this week?") + 1 until
                    it.indexOf("The glaze looks like the sea in winter.") && "Hide reply" in it
            }
        }
    }

    private fun sheetViews(sheet: CommentBottomSheet): List<View> = shownViews(sheet.dialog!!.window!!.decorView)

    private fun sheetTexts(sheet: CommentBottomSheet): List<String> =
        sheet.dialog?.window?.decorView?.let { root -> shownViews(root).mapNotNull { (it as? TextView)?.text?.toString() } }.orEmpty()
}
