package app.args

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The receipt page's model: the toolbar title and notice text its binding reads, and the page url. */
@RunWith(RobolectricTestRunner::class)
class NoticeItemTest {

    @Test
    fun titleAndNoticeAreShownAndALinkWithoutSchemeOpensOverHttps() {
        val item = NoticeItem("Receipt", "Paid by card", "www.example.com/receipt/1")

        assertEquals("Receipt", (item.observables.b as ObservableField<*>).get())
        assertEquals("Paid by card", (item.observables.c as ObservableField<*>).get())
        assertFalse((item.observables.a as ObservableBoolean).get())
        assertEquals("https://www.example.com/receipt/1", item.url)
        assertEquals("http://example.com/r", NoticeItem("", "", "http://example.com/r").url)
    }
}
