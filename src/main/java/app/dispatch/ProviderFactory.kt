package app.dispatch

import app.data.main.GiftCardRepository
import android.content.Context
import api2.CartApi
import api2.GiftApi
import api2.GiftCardApi
import api2.ProductApi
import api2.ReviewApi
import api2.LanteVikApi
import app.inject.Provider
import app.network.api.IdusApi
import campaign.TrialCampaignRepository
import app.api.holders.UpdateOptionItemCountUseCase
import app.apirequests.CategoryApisHolder
import app.order.list.OrderApiWrapper
import app.reviews.PhotoReviewRepository
import app.gifts.GiftRepository
import kr.zalnobex.me.idus.presentation.cart.main.view.CartStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.user.view.SurveyUserGroupStringProvider
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeStringProvider
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListStringProvider
import app.data.product.ProductRepository
import app.photoreview.ReviewTextProvider
import app.resources.ResourceStringProvider

class ProviderFactory(
    val provider: Provider<*>,
    val id: Int
) : Provider<Any> {

    // Builds the dependency selected by id from the value of the wrapped provider
    override fun get(): Any = when (id) {
        0 -> CartStringProvider(provider.get() as Context)
        1 -> RecentlyViewedProductStringProvider(provider.get() as Context)
        // The trailing integer picks the ResourceStringProvider variant; ids 2, 6, 7, 8, 14 and 27
        // map to 0 through 4 and 6 in that order.
        2 -> ResourceStringProvider(provider.get() as Context, 0)
        3 -> ProductRepository(provider.get() as ProductApi)
        4 -> PhotoReviewRepository(provider.get() as ReviewApi)
        6 -> ResourceStringProvider(provider.get() as Context, 1)
        7 -> ResourceStringProvider(provider.get() as Context, 2)
        8 -> ResourceStringProvider(provider.get() as Context, 3)
        11 -> GiftRepository(provider.get() as GiftApi)
        12 -> OrderApiWrapper(provider.get() as IdusApi)
        13 -> UpdateOptionItemCountUseCase(provider.get() as CartApi)
        14 -> ResourceStringProvider(provider.get() as Context, 4)
        // 16: SaleMembersInjector's string provider - SaleViewModel takes a ReviewTextProvider; kind 1 is its discount wording.
        16 -> ReviewTextProvider(provider.get() as Context, 1)
        17 -> CategoryApisHolder(provider.get() as ProductApi)
        18 -> GiftCardRepository(provider.get() as GiftCardApi)
        23 -> TrialCampaignRepository(provider.get() as LanteVikApi)
        24 -> SurveyUserGroupStringProvider(provider.get() as Context)
        26 -> RecommendationListStringProvider(provider.get() as Context)
        27 -> ResourceStringProvider(provider.get() as Context, 6)
        28 -> MagazineHomeStringProvider(provider.get() as Context)
        // Kinds 5, 9, 10, 15, 19-22, 25 and 29 are not handled: no injector builds them, and any id without a
        // branch throws.
        else -> throw AssertionError(id)
    }
}
