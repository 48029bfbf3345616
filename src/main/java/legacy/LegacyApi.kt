package legacy

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.product.OtherProductResponse
import kr.zalnobex.me.idus.api.model.product.ProductFavoriteInfoResponse
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The legacy product endpoints as Single sources, for the product screens. The paths are those of
 * app.network.api.IdusApi, which serves the same calls as Observables.
 */
interface LegacyApi {

    @GET("v3/product/info")
    fun getProductInfo(@Query("uuid") uuid: String): Single<LegacySingleModel<ProductInfoResponse>>

    /** The first page of the artist's other products. */
    @GET("main/from/artist?page=1")
    fun getArtistOtherProducts(@Query("uuid") artistUuid: String): Single<LegacyListModel<OtherProductResponse>>

    @GET("comment/list")
    fun getArtistProfileComments(
        @Query("page") page: Int,
        @Query("style") style: Int,
        @Query("uuid") artistId: String?,
        @Query("req_uuid") userId: String?
    ): Single<ArtistItems<ArtistProfileComment>>

    /** The favorite state of the products in [productUuids] for the user named by the headers. */
    @FormUrlEncoded
    @POST("favorite/product/specific")
    fun getFavoriteProductInfo(
        @Header("uuid") userUuid: String,
        @Header("email") email: String,
        @Field("product_uuids") productUuids: String
    ): Single<kr.jalveren.iduscommon.improvement.api.data.base.LegacyListModel<ProductFavoriteInfoResponse>>
}
