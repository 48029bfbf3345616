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

/**
 * The story's comment input row ("Write comment") opens the comment sheet with its editor; a comment typed there and
 * sent is written on the stand-in and shows in the sheet, which lists the story's comments again.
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
    }

    private fun sheetTexts(sheet: CommentBottomSheet): List<String> =
        sheet.dialog?.window?.decorView?.let { root -> shownViews(root).mapNotNull { (it as? TextView)?.text?.toString() } }.orEmpty()
}
