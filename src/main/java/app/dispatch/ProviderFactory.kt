package app.dispatch

import abtest.AbTestRepository
import account.GiftCardRepository
import account.PhoneAuthRepository
import android.content.Context
import api2.AbTestApi
import api2.CartApi
import api2.CategoryShopApi
import api2.DiscoveryApi
import api2.GiftApi
import api2.GiftCardApi
import api2.MiscApi
import api2.PhoneAuthApi
import api2.ProductApi
import api2.ReviewApi
import api2.LanteVikApi
import app.inject.Provider
import app.network.api.IdusApi
import campaign.TrialCampaignRepository
import app.callback.CartRepository
import category.CategoryRepository
import common.CommonRepository
import di.RepositoryModule
import discovery.DiscoveryRepository
import explore.ExploreRepository
import feed.FeedExperimentRepository
import feed.FeedRepository
import gift.GiftRepository
import home.HomeRepository
import kr.zalnobex.me.idus.presentation.cart.main.view.CartStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.user.view.SurveyUserGroupStringProvider
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeStringProvider
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListStringProvider
import product.ProductDetailRepository
import app.callback.ProductRepository
import productoption.ProductOptionRepository
import app.photoreview.ReviewTextProvider
import app.resources.ResourceStringProvider
import app.callback.ReviewRepository
import strings.LocalizedStringProvider

class ProviderFactory(
    val provider: Provider<*>,
    val id: Int
) : Provider<Any> {

    /**
     * This constructor ignores the module and always selects id 29, which falls to the else branch
     * and builds a CommonRepository.
     */
    constructor(module: RepositoryModule, provider: Provider<*>) : this(provider, 29)

    // Builds the dependency selected by id from the value of the wrapped provider
    override fun get(): Any = when (id) {
        0 -> CartStringProvider(provider.get() as Context)
        1 -> RecentlyViewedProductStringProvider(provider.get() as Context)
        // The trailing integer picks the ResourceStringProvider variant; ids 2, 6, 7, 8, 14 and 27
        // map to 0 through 4 and 6 in that order.
        2 -> ResourceStringProvider(provider.get() as Context, 0)
        3 -> ProductRepository(provider.get() as ProductApi)
        4 -> ProductDetailRepository(provider.get() as ProductApi)
        5 -> AbTestRepository(provider.get() as AbTestApi)
        6 -> ResourceStringProvider(provider.get() as Context, 1)
        7 -> ResourceStringProvider(provider.get() as Context, 2)
        8 -> ResourceStringProvider(provider.get() as Context, 3)
        9 -> ProductOptionRepository(provider.get() as ProductApi)
        10 -> ReviewRepository(provider.get() as ReviewApi)
        11 -> GiftRepository(provider.get() as GiftApi)
        12 -> HomeRepository(provider.get() as IdusApi)
        13 -> CartRepository(provider.get() as CartApi)
        14 -> ResourceStringProvider(provider.get() as Context, 4)
        15 -> LocalizedStringProvider(provider.get() as Context)
        // 16: SaleMembersInjector's string provider - SaleViewModel takes a ReviewTextProvider; kind 1 is its discount wording.
        16 -> ReviewTextProvider(provider.get() as Context, 1)
        17 -> PhoneAuthRepository(provider.get() as PhoneAuthApi)
        18 -> GiftCardRepository(provider.get() as GiftCardApi)
        19 -> DiscoveryRepository(provider.get() as DiscoveryApi)
        20 -> ExploreRepository(provider.get() as DiscoveryApi)
        21 -> FeedRepository(provider.get() as IdusApi)
        22 -> FeedExperimentRepository(provider.get() as AbTestApi)
        23 -> TrialCampaignRepository(provider.get() as LanteVikApi)
        24 -> SurveyUserGroupStringProvider(provider.get() as Context)
        25 -> CategoryRepository(provider.get() as CategoryShopApi)
        26 -> RecommendationListStringProvider(provider.get() as Context)
        27 -> ResourceStringProvider(provider.get() as Context, 6)
        28 -> MagazineHomeStringProvider(provider.get() as Context)
        else -> CommonRepository(provider.get() as MiscApi)
    }
}
