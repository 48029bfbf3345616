package remote

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.HomeFloatingBannerResponse
import kr.zalnobex.me.idus.v2.api.model.main.OfferBannerResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Banner endpoints of the home screen. The home template hands the offer banner section the
 * address its data is read from, so the call takes that address whole.
 */
interface FloatingBannerApi {

    @GET
    fun getOfferBanner(@Url url: String): Single<OfferBannerResponse?>

    @GET("main/floating-banner")
    fun floatingBanner(): Single<Item<HomeFloatingBannerResponse>>
}
