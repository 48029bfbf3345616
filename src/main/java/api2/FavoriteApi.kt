/*
 * Declares the favorite-product endpoints: metadata for the favorite list, adding and removing a
 * favorite by product uuid, and a similar-products sheet.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductExtraInfoResponse
import kr.zalnobex.me.idus.api.model.favorite.SimilarProductsResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoriteApi {

    @GET("api/v4/favorite-product/list-favorite-product-metadata")
    fun fetchFavoriteProductInfo(): Single<Item<FavoriteProductExtraInfoResponse>>

    /**
     * Adding and removing use the same path and differ only in POST versus DELETE. Both return
     * Completable, so no body is read.
     */
    @POST("favorite/products/{productUuid}")
    fun addFavoriteProduct(
        @Path("productUuid") productUuid: String
    ): Completable

    @DELETE("favorite/products/{productUuid}")
    fun deleteFavoriteProduct(
        @Path("productUuid") productUuid: String
    ): Completable

    @GET("api/v5/favorite-product/products/{productUuid}/bottom-sheet")
    fun fetchSimilarProducts(
        @Path("productUuid") productUuid: String
    ): Single<SimilarProductsResponse>

}
