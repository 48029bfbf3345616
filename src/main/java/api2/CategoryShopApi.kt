package api2

import io.reactivex.Observable
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopBannerResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

private const val PATH_CATEGORY_SHOP_ID = "categoryShopId"

/**
 * Template comes from a fixed path; the other calls take a full or relative URL, usually supplied
 * by the template response.
 */
internal interface CategoryShopApi {
    @GET("api/v1/category-shop/{$PATH_CATEGORY_SHOP_ID}/template")
    fun fetchCategoryShopTemplate(
        @Path(PATH_CATEGORY_SHOP_ID) shopUuid: String,
    ): Observable<CategoryShopTemplateResponse>

    @GET
    fun fetchCategoryShopProducts(
        @Url path: String,
    ): Observable<CategoryShopProductResponse>

    @GET
    fun fetchCategory(
        @Url path: String,
    ): Observable<CategoryResponse>

    @GET
    fun fetchShowroom(
        @Url path: String,
    ): Observable<ShowroomResponse>

    @GET
    fun fetchCategoryShopBanner(
        @Url path: String,
    ): Observable<CategoryShopBannerResponse>
}
