package kr.zalnobex.me.idus.api.model.main

import api2.MainApi
import api2.ProductApi
import app.message2.ErrorInterceptor
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.main.TemplateItem
import network.RestClients
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import server.ApiServer

/** The home tab: the template names its units, and a product unit is loaded from the URL the template gives. */
class HomeTemplateTest {

    private fun retrofit(server: ApiServer) = Retrofit.Builder().baseUrl(server.url())
        .addCallAdapterFactory(ErrorInterceptor())
        .addConverterFactory(RestClients.moshiConverter())
        .build()

    @Test
    fun theTemplateNamesItsUnitsAndARecommendUnitLoadsItsProducts() {
        val server = ApiServer.start(0)
        try {
            val api = retrofit(server).create(ProductApi::class.java)

            val template = api.getMainTemplate().blockingGet()
            assertEquals(4, template.unitIntervalSize)
            val units = template.items!!
            assertEquals(
                listOf(TemplateType.BANNER, TemplateType.SHORT_CUT, TemplateType.FAVORITE, TemplateType.ANNIVERSARY,
                    TemplateType.CONTINUOUS_CONTENTS, TemplateType.AD_SESSION_BASED_RECOMMEND),
                units.map { it.templateType })
            // A unit type this app version does not know is kept as UNKNOWN rather than failing the template.
            assertEquals(TemplateType.UNKNOWN, TemplateItem("NEW_UNIT_2030", 9, null).templateType)

            val recommend = api.getHomeProducts(units[5].url!!).blockingGet()
            assertEquals("Recommended for you", recommend.title)
            val mug = recommend.items!!.first { it.uuid == "prod-mug-blue" }
            assertEquals("Blue glaze mug", mug.name)
            assertEquals("Hana Ceramics", mug.artistName)
            assertEquals(28000f, mug.priceOrigin)
            assertEquals(25200f, mug.priceSale)
            assertEquals(10, mug.saleRate)
            assertEquals(25200L, mug.priceInfo?.salePrice)
            assertEquals(10, mug.priceInfo?.discountRate)
            assertEquals(server.url() + "images/mug-blue.png", mug.imageUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theFeedUnitPagesOnWithTheCursorItWasGiven() {
        val server = ApiServer.start(0)
        try {
            val api = retrofit(server).create(MainApi::class.java)
            val url = server.url() + "api/v1/home/units/feed"

            val first = api.getHomeFeed(url, HomeFeedRequest(pageSize = "4")).blockingGet()
            assertEquals(listOf("prod-mug-blue", "prod-plum-wine", "prod-mug-white", "prod-plate-green"), first.items!!.map { it?.uuid })
            assertEquals("New from the artists", first.unitHeader?.plainTitle)
            assertEquals(PaginationCursor(4, null, "4"), first.paginationCursor)
            val mug = first.items!![0]!!
            assertEquals("Blue glaze mug", mug.title)
            assertEquals("Hana Ceramics", mug.subTitle)
            assertEquals("PRODUCT_CARD", mug.viewType)

            val last = api.getHomeFeed(url, HomeFeedRequest(next = first.paginationCursor!!.next, pageSize = "4")).blockingGet()
            assertEquals(listOf("prod-wallet-brown", "prod-wallet-black", "prod-cookie-box"), last.items!!.map { it?.uuid })
            assertEquals(PaginationCursor(4, "0", null), last.paginationCursor)
        } finally {
            server.stop()
        }
    }
}
