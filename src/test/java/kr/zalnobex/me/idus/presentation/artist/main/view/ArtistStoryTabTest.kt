package kr.zalnobex.me.idus.presentation.artist.main.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ArtistFragment
import host.ServerTest
import host.nextStarted
import host.shownViews
import host.signInDemo
import host.tap
import host.waitFor
import host.texts
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The artist page's story tab lists the artist's stories; a tap on a story's text opens the story's detail, its "Write
 * comment" the detail with the comment sheet's editor.
 */
@RunWith(RobolectricTestRunner::class)
class ArtistStoryTabTest : ServerTest() {

    @Test
    fun theStoryTabListsTheArtistsStoriesAndAStoryOpensItsDetail() {
        signInDemo()
        // The artist page on its story tab, as the artist link with tab=feed starts it (ArtistSchemeHandler).
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArtistMainActivity.start(caller, "artist-sol", ArtistMainTabs.FEED, false, null,
            "idus://client/artist?value=artist-sol&tab=feed", "", "value=artist-sol&tab=feed")
        val page = Robolectric.buildActivity(ArtistMainActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        // The tab strip follows the stand-in's tab menu (Profile, Story, Products, Reviews), opened on Story.
        val story = "Holiday event: a free butter cookie with every box this week."
        waitFor("the story tab shows ${texts(page, ArtistFragment::class.java).map(::plain)}") { texts(page, ArtistFragment::class.java).map(::plain).containsAll(listOf("Sol Bakery", story, "Empathy 5")) }
        assertEquals(1, page.binding.viewPager.currentItem)
        // The story's picture (the answer's image address) fills the card's picture pager.
        waitFor("the story's picture is not shown") { views(page).any { it is android.widget.ImageView && it.parent is androidx.viewpager.widget.ViewPager && it.drawable != null } }

        // A finger's tap on the story's text (a single tap, once the double-tap time has passed) opens its detail.
        val text = views(page).first { it is TextView && plain(it.text) == story }
        val now = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val opened = nextStarted()
        assertEquals(PrineLorDetailActivity::class.java.name, opened.component?.className)
        assertEquals("story-sol-event-1", opened.getStringExtra("key_target_id"))
        assertFalse(opened.getBooleanExtra("key_show_comment", true))

        // The card's "Write comment" opens the story's detail with the comment sheet's editor, as the detail's own comment
        // input does; the story has no comment yet: the detail and the sheet under the editor say so.
        tap(page, "Write comment")
        val writing = Robolectric.buildActivity(PrineLorDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("the detail does not say the story has no comment: ${texts(writing)}") {
            shownViews(writing.window.decorView).filterIsInstance<RecyclerView>().first().let { it.scrollBy(0, it.height) }
            "No comments yet. Be the first to comment." in texts(writing)
        }
        val sheet = writing.supportFragmentManager.findFragmentByTag("CommentBottomSheet") as CommentBottomSheet
        waitFor("the sheet's editor does not open") { sheet.editText?.isShown == true }
        waitFor("the sheet does not say it holds no comment") {
            texts(sheet.dialog!!).contains("No comments yet. Be the first to comment.")
        }
    }

    private fun views(page: ArtistMainActivity) =
        page.supportFragmentManager.fragments.filterIsInstance<ArtistFragment>().mapNotNull { it.view }.flatMap { shownViews(it) }

    /** The story's text is set with non-breaking spaces (ViewUtils.setNonBreakingText). */
    private fun plain(text: CharSequence) = text.toString().replace('\u00a0', ' ')
}
