package kr.zalnobex.me.idus.presentation.search.main.view

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import host.ServerTest
import host.clickableOf
import host.shownViews
import host.waitFor
import host.texts
import host.signInDemo
import kr.zalnobex.me.idus.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The search home's keywords: a trend keyword's and a recent keyword's tap search them, a keyword's delete icon takes
 * that keyword out (the others stay), and "Delete all" (after its confirmation) clears the recent ones at the
 * stand-in, after which the recent keywords unit is gone.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHomeKeywordsTest : ServerTest() {

    @Test
    fun aTrendOrRecentKeywordsTapSearchesItAndDeleteAllClearsTheRecentOnes() {
        signInDemo()
        // As the main screen's search bar starts it.
        val intent = searchIntent()

        // A trend keyword's rank: its keyword is searched.
        val trend = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        waitFor("the search home shows no trend keywords") { "plate" in texts(trend.window.decorView, fields = false) }
        tapText(trend.window.decorView, "plate")
        waitFor("the trend keyword's tap shows no results of it") { "Green side plate" in texts(trend.window.decorView, fields = false) }

        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        waitFor("the search home shows no recent keywords") { "cookie" in texts(search.window.decorView, fields = false) }
        tapText(search.window.decorView, "cookie")
        waitFor("the recent keyword's tap shows no results of it") { "Butter cookie box" in texts(search.window.decorView, fields = false) }

        val home = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        val deleteAll = home.getString(R.string.search_recent_keyword_delete_all)
        waitFor("the search home shows no recent keywords") { deleteAll in texts(home.window.decorView, fields = false) }
        // One keyword's delete icon takes only that keyword out: the others stay under "Recent searches".
        val keyword = shownViews(home.window.decorView).first { it is TextView && it.text.toString() == "cookie" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (keyword.parent as android.view.View).findViewById<android.view.View>(R.id.iv_delete)!!.performClick()
        waitFor("one keyword's delete does not leave the other recent keywords") {
            val shown = texts(home.window.decorView, fields = false)
            "cookie" !in shown && "Recent searches" in shown && "green plate" in shown
        }
        tapText(home.window.decorView, deleteAll)
        val dialog = ShadowDialog.getLatestDialog()
        check(dialog != null && dialog.isShowing) { "Delete all asks nothing" }
        tapText(dialog.window!!.decorView, home.getString(R.string.str_delete))
        waitFor("the recent keywords stay after Delete all") {
            val shown = texts(home.window.decorView, fields = false)
            "Trending searches" in shown && "Recent searches" !in shown && "cookie" !in shown
        }
    }

    /** Taps the view showing [text], past the half-second tap throttle. */
    private fun tapText(root: android.view.View, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickableOf(shownViews(root).first { it is TextView && it.text.toString() == text }).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}
