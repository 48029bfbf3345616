package kr.zalnobex.me.idus.api.model.search

import api2.ProductApi
import app.message2.ErrorInterceptor
import kr.zalnobex.me.idus.api.model.base.ReviewExtractUnitRequest
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import network.RestClients
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import server.ApiServer

/** The search results' review keyword unit: its keywords and products, and a keyword's own products. */
class SearchReviewUnitTest {

    @Test
    fun theResultsCarryTheReviewUnitAndAKeywordLoadsItsProducts() {
        val server = ApiServer.start(0)
        try {
            val api = Retrofit.Builder().baseUrl(server.url()).addCallAdapterFactory(ErrorInterceptor())
                .addConverterFactory(RestClients.moshiConverter()).build().create(ProductApi::class.java)

            // "ceramics" has review keywords (home.json "review_keywords"): the unit after the first row holds the first
            // keyword's products, each with the review that names it.
            val result = api.searchProducts(ProductListRequest(searchWord = "ceramics", page = 1)).blockingGet().item!!
            assertEquals(listOf("glaze", "gift", "dishwasher"), result.features!!.reviewKeywords)
            val unit = result.unitList!!.single()
            assertEquals(SearchRecommendTemplateType.REVIEW_UNIT, unit.templateType)
            assertEquals(1, unit.rowCount)
            assertEquals("glaze", unit.reviewUnit!!.request!!.reviewKeyword)
            assertEquals(listOf("White stoneware mug"), unit.reviewUnit!!.products!!.map { it.name })

            // A keyword chip's products (api/v4/srp/review-unit).
            val gift = api.getReviewUnitProducts(ReviewExtractUnitRequest("ceramics", "gift")).blockingGet().item!!.products!!.single()
            assertEquals("Bought two as a gift, both came wrapped with a handwritten card.", gift.reviewExtract!!.single().text)
        } finally {
            server.stop()
        }
    }
}
