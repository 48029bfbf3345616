package kr.zalnobex.me.idus.presentation.search.main.view

import host.ServerTest
import host.waitFor
import host.tap
import host.signInDemo
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchRelatedKeywordTest : ServerTest() {

    @Test
    fun theResultsRelatedKeywordsShowAndATappedOneIsSearched() {
        signInDemo()
        // As the main screen's search bar starts it; the keyword typed and searched as the search home does.
        val screen = searchFor("wallet")
        // The result's related keywords (the stand-in's: the found products' names' last two words) beside the results.
        waitFor(screen) { texts -> "Black long wallet" in texts && "card wallet" in texts && "long wallet" in texts }
        tap(screen, "card wallet")
        // The keyword is searched on the relate channel: only the card wallet is found, and it has no related keywords.
        waitFor(screen) { texts -> "Brown card wallet" in texts && "Total 1" in texts && "Black long wallet" !in texts && "long wallet" !in texts }
        assertEquals("card wallet", screen.mainViewModel.searchTextField.get())
        assertEquals(KeywordChannel.relate, screen.mainViewModel.keywordChannel)
    }
}
