/*
 * Builds one dependency per call, choosing its type by index and feeding it whatever the wrapped
 * provider returns, cast to the type that constructor needs. Because get calls provider.get every
 * time and keeps nothing, each call yields a fresh object unless that provider itself returns a
 * shared value. Index and provider must be paired correctly, since a provider of the wrong type
 * fails with ClassCastException only when get runs, not when the factory is created.
 */
package app.di

import affiliate.AffiliateRequester
import android.app.Application
import android.content.Context
import api.holder2.AccountApis
import api.container.SurveyRejector
import api.holder.ArtistApiHolder
import app.accountfind.holder.ApisHolderAccountFind
import app.artist.product.ArtistRepositoryHolder
import app.artist.product.BundleApiHolder
import app.artist.product.CartApiHolder
import app.artist.product.ThemeApiHolder
import app.camera.api.DeleteApiHolder
import app.checkout.CheckoutApi
import app.login.holder.ApiHolderLoginCopy
import app.network.api.AccountApi
import app.network.api.IdusApi
import app.network.api.ImageUploadApi
import app.resources.ResourceStringProvider
import app.sns.facebook.FacebookLoginHandler
import app.survey.CategoryApiHolder
import app.survey.SurveyLoader
import content.ContentState
import zalnotra.ZalnoTraApiHolder
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordStringProvider
import kr.zalnobex.me.idus.presentation.feed.view.FeedHomeStringProvider
import point.wrapper.PointApiHolder
import app.apiholder4.AccountApiHolder
import api2.ArtistApi
import api2.FriendAnniversaryApi
import api2.GiftApi
import api2.ZalnoTraApi
import api2.MiscApi
import api2.OrderApi
import api2.OrderApi2
import api2.PhoneAuthApi
import api2.PointApi
import api2.SaleApi
import api2.SurveyApi
import api2.UnifiedCommentApi
import api2.VideoApi
import sale.discount.GetTodayDiscountUseCase
import sale.discount.SaleDiscountRepository
import signup.service.SignUpApiHolder
import uploads.ImageApi

// Creates the dependency selected by [index] from the value of [provider].
class ServiceFactory(
    val provider: app.inject.Provider<*>,
    val index: Int,
) : app.inject.Provider<Any> {
    /**
     * Indices 0 to 28 are matched explicitly; 29 and every other value, negative ones too, fall
     * through to DeleteApiHolder.
     */
    override fun get(): Any = when (index) {
        // Indices 0, 1, 6 and 7 all expect a FriendAnniversaryApi provider yet build four
        // different types.
        0 -> FriendApiClient(provider.get() as FriendAnniversaryApi)
        1 -> FriendApiWrapper(provider.get() as FriendAnniversaryApi)
        2 -> ArtistApiHolder(provider.get() as IdusApi)
        3 -> AccountApiHolder(provider.get() as AccountApi)
        4 -> AffiliateRequester(provider.get() as MiscApi)
        5 -> SignUpApiHolder(provider.get() as GiftApi)
        6 -> SurveyLoader(provider.get() as FriendAnniversaryApi)
        7 -> CategoryApiHolder(provider.get() as FriendAnniversaryApi)
        8 -> ArtistRepositoryHolder(provider.get() as app.artist.api.ArtistApi)
        // Indices 9 to 11 share api2.ArtistApi, while index 8 needs the distinct
        // app.artist.api.ArtistApi, and swapping the providers fails the cast.
        9 -> BundleApiHolder(provider.get() as ArtistApi)
        10 -> CartApiHolder(provider.get() as ArtistApi)
        11 -> ThemeApiHolder(provider.get() as ArtistApi)
        12 -> ImageApi(provider.get() as ImageUploadApi)
        13 -> SaleDiscountRepository(provider.get() as SaleApi)
        14 -> GetTodayDiscountUseCase(provider.get() as SaleApi)
        15 -> AccountApis(provider.get() as PhoneAuthApi)
        // ContentState is built with no arguments and receives its VideoApi through the apis
        // property, which is set before the object is returned.
        16 -> ContentState().apply { apis = provider.get() as VideoApi }
        // Indices 17 and 18 build the same ResourceStringProvider from one Context, differing only
        // in the second argument, 0 versus 1.
        17 -> ResourceStringProvider(provider.get() as Context, 0)
        18 -> ResourceStringProvider(provider.get() as Context, 1)
        19 -> FeedHomeStringProvider(provider.get() as Context)
        20 -> ZalnoTraApiHolder(provider.get() as ZalnoTraApi)
        21 -> ApisHolderAccountFind(provider.get() as GiftApi)
        22 -> ApiHolderLoginCopy(provider.get() as OrderApi2)
        23 -> FacebookLoginHandler(provider.get() as Application)
        24 -> PointApiHolder(provider.get() as PointApi)
        25 -> SurveyRejector(provider.get() as SurveyApi)
        26 -> ArtistMainStringProvider(provider.get() as Context)
        27 -> TrendKeywordStringProvider(provider.get() as Context)
        28 -> CheckoutApi(provider.get() as OrderApi)
        else -> DeleteApiHolder(provider.get() as UnifiedCommentApi)
    }
}
