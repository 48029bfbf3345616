package kr.zalnobex.me.idus.scheme

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links: the app's scheme activities route a link by the scheme that its path names. */
@RunWith(RobolectricTestRunner::class)
class SchemeTest {

    @Test
    fun aKnownPathGivesItsSchemeAndTheFirstValueOfEachQueryKey() {
        val link = Scheme.parse("app-link://open/product?product_uuid=p-1&tab=review&tab=info")

        assertEquals(Scheme.PRODUCT.name, link.name)
        assertEquals(mapOf("product_uuid" to "p-1", "tab" to "review"), link.params)
        assertEquals("p-1", link.uri.getQueryParameter("product_uuid"))
    }

    @Test
    fun nestedPathsAreTheirOwnSchemes() {
        assertEquals(Scheme.ORDER.name, Scheme.parse("app-link://open/order").name)
        assertEquals(Scheme.ORDER_TIME_DEAL.name, Scheme.parse("app-link://open/order/qualavik").name)
    }

    @Test
    fun unknownOrEmptyPathsAreNotRouted() {
        val unknown = Scheme.parse("app-link://open/home/?x=1")
        assertEquals("UNSUPPORTED", unknown.name)
        assertEquals(emptyMap<String, String>(), unknown.params)
        assertEquals("", Scheme.parse("app-link://open").name)
    }
}
