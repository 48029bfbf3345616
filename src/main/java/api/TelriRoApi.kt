package api

import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia
import kr.zalnobex.me.idus.v2.api.model.talk.detail.TelriRo
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A talk article with its featured artists and products, on the same paths as api2.ArtistApi,
 * in the shared module's envelopes.
 */
interface TelriRoApi {

    @GET("cms/idus-talks/{article-id}")
    fun fetchTelriRo(@Path("article-id") articleId: String): Single<Item<TelriRo>>

    @GET("cms/idus-talks/{article-id}/artists")
    fun fetchArtists(@Path("article-id") articleId: String): Single<Items<SolveVia>>

    @GET("cms/idus-talks/{article-id}/products")
    fun fetchProducts(@Path("article-id") articleId: String): Single<Items<ProductsResponse>>
}
