/*
 * Declares a Retrofit service with RxJava2 Single results for sale sections. Most sections are
 * fetched from a caller-supplied @Url. The discount product list is a POST of a ProductListRequest
 * body, and the sale template is a fixed GET with no parameters.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.sale.SaleDiscountProductListResponse
import kr.zalnobex.me.idus.api.model.sale.SaleInstantDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SaleSpecialDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTodayDiscountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SaleApi {
    @GET
    fun getSpecialDiscount(@Url apiPath: String): Single<SaleSpecialDiscountResponse>

    @GET
    fun getTodayDiscount(@Url apiPath: String): Single<SaleTodayDiscountResponse>

    @POST("/api/v4/discount-products")
    fun getDiscountProducts(@Body request: ProductListRequest): Single<SaleDiscountProductListResponse>

    /**
     * A null filter adds nothing to apiPath, while a non-null one is appended to any query apiPath
     * already has.
     */
    @GET
    fun getPersonalizedDiscount(@Url apiPath: String, @Query("filter") filter: String?): Single<SalePersonalizedDiscountResponse>

    @GET
    fun getInstantDiscount(@Url apiPath: String): Single<SaleInstantDiscountResponse>

    @GET("/api/v4/discount-template")
    fun getSaleTemplate(): Single<SaleTemplateResponse>
}
