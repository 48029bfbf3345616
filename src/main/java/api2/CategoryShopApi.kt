/*
 * Declares the category-shop requests. The template is addressed by shop id. Products, category,
 * showroom and banner are fetched from full paths supplied by the caller, which Retrofit's @Url
 * resolves against the base URL.
 */
package api2

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopBannerResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopProductResponse
import kr.zalnobex.me.idus.api.model.category.shop.CategoryShopTemplateResponse
import kr.zalnobex.me.idus.api.model.category.shop.ShowroomResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

private const val PATH_CATEGORY_SHOP_ID = "categoryShopId"

interface CategoryShopApi {
    @GET("api/v1/category-shop/{$PATH_CATEGORY_SHOP_ID}/template")
    fun fetchCategoryShopTemplate(
        @Path(PATH_CATEGORY_SHOP_ID) shopUuid: String,
    ): Single<CategoryShopTemplateResponse>

    @GET
    fun fetchCategoryShopProducts(
        @Url path: String,
    ): Single<CategoryShopProductResponse>

    @GET
    fun fetchCategory(
        @Url path: String,
    ): Single<CategoryResponse>

    @GET
    fun fetchShowroom(
        @Url path: String,
    ): Single<ShowroomResponse>

    @GET
    fun fetchCategoryShopBanner(
        @Url path: String,
    ): Single<CategoryShopBannerResponse>
}
