/*
 * Builds one of several dependency objects on demand and picks which one by the switchId given at
 * construction. The wrapped provider supplies the single constructor argument for the chosen
 * class. Callers must therefore pair each switchId with a provider whose get() yields the matching
 * type. Each get() call asks the provider again and constructs a new object, and nothing is cached
 * here.
 */
package app.artist

import android.content.Context
import api.EventApiHolder
import api2.ArtistApi
import api2.CartApi
import api2.CouponApi
import api2.GiftApi
import api2.ZalnoTraApi
import api2.MainApi
import api2.OrderApi2
import api2.ReviewApi
import api2.SearchApi
import api2.SurveyApi
import app.api.holders.ApiHolderD
import app.apis.ApisHolder
import app.artist.api.ArtistApiWrapper
import app.artist.api.ArtistRemoteApi
import app.callback.ProductRepository
import app.callback.ReviewRepository
import app.callbacks2.SearchHistoryUseCase
import app.resources.ResourceStringProvider
import app.gift.GiftApiHolder
import app.zalnotra.api.GetOccasionShortcutUseCase
import app.zalnotra.api.GetAnniversaryUseCase
import app.zalnotra.api.GetLineBannerUseCase
import app.zalnotra.api.ZalnoTraTemplateRepository
import app.http.CategoryVersionInterceptor
import app.inject.Provider
import app.login.holder.ApiHolderLogin
import app.module.BaseUrlProvider
import app.network.api.IdusApi
import app.prefs.PreferenceEditor
import app.product.LegacyApiHolder
import app.product.ProductApiHolder
import app.usecase.holder.ApisHolderB
import uploads.ApiHolderUpload
import apirequests.FetchRequests
import couponshared.CouponUseCase
import api.container.ApiContainer
import api.container.SurveyApiHolder
import legacy.LegacyApi
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusStringProvider
import kr.zalnobex.me.idus.presentation.intro.view.IntroStringProvider
import user.session.LoginStateStore

/**
 * The provider is star-projected because the type it produces depends on switchId, and the cast
 * inside get() restores the concrete type.
 */
class ArtistModuleFactory(
    val provider: Provider<*>,
    val switchId: Int
) : Provider<Any> {

    // The first argument is not used.
    constructor(ignored: Any?, provider: Provider<*>, switchId: Int) : this(provider, switchId)

    /**
     * Each branch casts provider.get() to the type its constructor expects. A provider of any
     * other type makes the cast throw ClassCastException instead of returning null.
     */
    override fun get(): Any {
        // Ids 0 through 26 map to fixed classes. Any other value, including negatives and anything
        // above 26, falls to the else branch and builds a CategoryVersionInterceptor. For example,
        // switchId 12 casts the provided object to ZalnoTraApi and returns a
        // GetAnniversaryUseCase.
        return when (switchId) {
            0 -> ArtistApisHolder(provider.get() as ArtistApi)
            1 -> GiftApiHolder(provider.get() as IdusApi)
            2 -> EventApiHolder(provider.get() as MainApi)
            3 -> ApisHolder(provider.get() as ReviewApi)
            4 -> FetchRequests(provider.get() as IdusApi)
            5 -> ApiHolderUpload(provider.get() as ReviewApi)
            6 -> ApisHolderB(provider.get() as GiftApi)
            7 -> SearchHistoryUseCase(provider.get() as SearchApi)
            8 -> giftshoptext.ZalnoTraStringProvider(provider.get() as Context)
            9 -> AboutIDusStringProvider(provider.get() as Context)
            10 -> ApiHolderD(provider.get() as CartApi)
            11 -> GetOccasionShortcutUseCase(provider.get() as ZalnoTraApi)
            12 -> GetAnniversaryUseCase(provider.get() as ZalnoTraApi)
            13 -> GetLineBannerUseCase(provider.get() as ZalnoTraApi)
            14 -> ZalnoTraTemplateRepository(provider.get() as ZalnoTraApi)
            15 -> ProductRepository(provider.get() as OrderApi2)
            16 -> ReviewRepository(provider.get() as OrderApi2)
            17 -> ApiHolderLogin(provider.get() as OrderApi2)
            18 -> ApiContainer(provider.get() as SurveyApi)
            19 -> SurveyApiHolder(provider.get() as SurveyApi)
            20 -> ProductApiHolder(provider.get() as CouponApi)
            21 -> LegacyApiHolder(provider.get() as LegacyApi)
            22 -> LoginStateStore(provider.get() as PreferenceEditor)
            23 -> CouponUseCase(provider.get() as CouponApi)
            // Unlike the other branches, this one passes a fixed second constructor argument of 1
            // alongside the Context.
            24 -> ResourceStringProvider(provider.get() as Context, 1)
            25 -> IntroStringProvider(provider.get() as Context)
            26 -> ArtistApiWrapper(provider.get() as ArtistRemoteApi)
            else -> CategoryVersionInterceptor(provider.get() as BaseUrlProvider)
        }
    }
}
