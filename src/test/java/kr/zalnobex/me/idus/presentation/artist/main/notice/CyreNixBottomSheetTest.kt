package kr.zalnobex.me.idus.presentation.artist.main.notice

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import host.composeTexts
import host.shownViews
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CyreNixBottomSheetTest {

    @Test
    fun theNoticeShowsItsTitleAndThenItsContentAsTheBody() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = CyreNixBottomSheet()
        sheet.arguments = bundleOf(
            "key_title" to "Holiday notice",
            "key_content" to "The shop is closed on Monday.",
            "key_date" to "2024.05.01",
        )
        sheet.show(host.supportFragmentManager, "notice")

        val texts = { sheet.dialog?.window?.decorView?.let { shownViews(it) }.orEmpty().flatMap { composeTexts(it) } }
        waitFor("the sheet shows no notice") { texts().contains("Holiday notice") }
        // The body (the last text under the title) is the content, right after the title.
        assertEquals("The shop is closed on Monday.", texts().last())
        assertEquals(texts().indexOf("Holiday notice") + 1, texts().indexOf("The shop is closed on Monday."))
    }
}
