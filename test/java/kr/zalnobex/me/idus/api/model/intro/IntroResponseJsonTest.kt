package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The intro data the app reads at start: the home tabs, and the error fields every response inherits. */
class IntroResponseJsonTest {

    private val adapter = Moshi.Builder().build().adapter(IntroResponse::class.java)

    @Test
    fun readsTheHomeTabsAndTheInheritedErrorFields() {
        val json = """{"unit":{"product_home":{"tabs":[{"type":"WEBVIEW","scheme_type":"event","title":"Event",
            "icon_new":true,"url":"https://web.example/event","start_page":false},{"type":"HOME","title":null}]}},
            "status":"fail","message":"under maintenance","code":"503","extra":[1,2]}"""

        val response = adapter.fromJson(json)!!

        val tabs = response.unitInfo!!.productHome!!.tabs!!
        assertEquals(2, tabs.size)
        assertEquals(HomeTab("WEBVIEW", "event", "Event", true, null, "https://web.example/event", null, false), tabs[0])
        assertNull(tabs[1].title)
        assertEquals("fail", response.strStatus)
        assertEquals("under maintenance", response.message)
        assertEquals("503", response.strCode)
    }

    @Test
    fun aMissingUnitGivesNullAndWritingReadsBack() {
        val empty = adapter.fromJson("""{"status":"ok"}""")!!
        assertNull(empty.unitInfo)

        val response = IntroResponse(UnitInfo(ProductHome(listOf(HomeTab("HOME", "today", "Today", false, null, null, "12", true)))))
        assertEquals(response, adapter.fromJson(adapter.toJson(response)))
    }
}
