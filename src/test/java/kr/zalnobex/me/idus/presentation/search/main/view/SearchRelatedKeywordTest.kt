package kr.zalnobex.me.idus.presentation.search.main.view

import android.os.Looper
import android.widget.TextView
import host.ServerTest
import host.waitFor
import host.clickableOf
import host.signInDemo
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchRelatedKeywordTest : ServerTest() {

    @Test
    fun theResultsRelatedKeywordsShowAndATappedOneIsSearched() {
        signInDemo()
        // As the main screen's search bar starts it; the keyword typed and searched as the search home does.
        val screen = searchFor("wallet")
        // The result's related keywords (the stand-in's: the found products' names' last two words) beside the results.
        val shown = waitFor(screen) { texts -> "Black long wallet" in texts && "card wallet" in texts && "long wallet" in texts }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        clickableOf(shown.first { (it as TextView).text.toString() == "card wallet" }).performClick()
        // The keyword is searched on the relate channel: only the card wallet is found, and it has no related keywords.
        waitFor(screen) { texts -> "Brown card wallet" in texts && "Total 1" in texts && "Black long wallet" !in texts && "long wallet" !in texts }
        assertEquals("card wallet", screen.mainViewModel.searchTextField.get())
        assertEquals(KeywordChannel.relate, screen.mainViewModel.keywordChannel)
    }
}
