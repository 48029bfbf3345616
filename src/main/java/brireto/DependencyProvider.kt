/*
 * Builds one object per call, chosen by an integer type. On each get() it reads b.get() and casts
 * the result to whatever the chosen constructor expects; if b supplies another type, the cast
 * throws ClassCastException. Any type outside 0 to 27 falls to SurveyCategoryStringProvider.
 * ContextStringProvider is reached through five types that pass 0 to 4 as its own type, so only
 * type 16 resolves the requested string id and none select its application-context case.
 */
package brireto

import app.dragdrop.UseCaseGroup
import android.app.Application
import android.content.Context
import api.holders.ApiHolderC
import api.holders.ex.ApiHolderX
import api2.CartApi
import api2.CategoryShopApi
import api2.DiscoveryApi
import api2.GiftApi
import api2.PhoneAuthApi
import api2.ProductApi
import api2.SearchApi
import api2.LanteVikApi
import api2.UserApi
import api.holder2.GiftApis
import app.api.holders.ApiHolder3
import kr.zalnobex.me.idus.domain.cart.GetRelatedProductsUseCase
import app.apirequests.HomeApisHolder
import app.apirequests.ItemLoader
import app.callbacks2.DeleteRecentWordUseCase as SearchHolder
import kr.zalnobex.me.idus.v2.domain.comment.UpdateUserActiveUseCase
import app.dispatch6.ArtistApiHolderA
import app.inject.Provider
import app.network.api.IdusApi
import app.ops.MappingHelper
import app.prefs.PreferenceStorage
import app.product.ProductApis
import app.velrinor.LanteVikLoader
import app.velrinor.LanteVikStore
import app.usecase.holder.ApisHolderG
import caching.CachingProvider
import home.discovery3.ApiHolderF
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailStringProvider
import kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view.PrilaRenStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.category.view.SurveyCategoryStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.keyword.view.SurveyKeywordStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.product.view.SurveyProductStringProvider
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider
import login.LoginManager as LoginManager2

// Builds the dependency selected by type from the value supplied by b
class DependencyProvider(val b: Provider<*>, private val type: Int) : Provider<Any> {

    /**
     * Each read calls b.get() again; get() reads it once per call.
     */
    private val context: Any?
        get() = b.get()

    /**
     * Fixes the type to 27, so get() builds LoginManager2 and expects b to yield an Application.
     */
    constructor(q: MappingHelper, b: CachingProvider) : this(b, 27)

    /**
     * Every call constructs a new instance; no result is cached.
     */
    override fun get() = when (type) {
        0 -> ContextStringProvider(context as Context, 0)
        1 -> SurveyKeywordStringProvider(context as Context)
        2 -> ApiHolderC(context as GiftApi)
        3 -> ApiHolderX(context as IdusApi)
        4 -> CheckoutStringProvider(context as Context)
        5 -> ArtistApiHolderA(context as UserApi)
        6 -> ApisHolderG(context as GiftApi)
        7 -> SearchHolder(context as SearchApi)
        8 -> GiftApis(context as PhoneAuthApi)
        9 -> PaymentCardListStringProvider(context as Context)
        10 -> ReceivedGiftDetailStringProvider(context as Context)
        11 -> OrderChangeUseCase(context as IdusApi)
        // The cart's related products (the cart use cases' slot): the use case that holds the cart API.
        12 -> GetRelatedProductsUseCase(context as CartApi)
        // Types 13 and 14 take the same CategoryShopApi but build different classes.
        13 -> ItemLoader(context as CategoryShopApi)
        14 -> HomeApisHolder(context as CategoryShopApi)
        15 -> SurveyProductStringProvider(context as Context)
        16 -> ContextStringProvider(context as Context, 1)
        17 -> ProductApis(context as ProductApi)
        18 -> LanteVikStore(context as LanteVikApi)
        19 -> LanteVikLoader(context as LanteVikApi)
        20 -> UpdateUserActiveUseCase(context as IdusApi)
        21 -> UseCaseGroup(context as PreferenceStorage)
        22 -> ContextStringProvider(context as Context, 2)
        23 -> ApiHolderF(context as DiscoveryApi)
        24 -> ContextStringProvider(context as Context, 3)
        25 -> ContextStringProvider(context as Context, 4)
        26 -> PrilaRenStringProvider(context as Context)
        // Needs an Application rather than any Context, and passes on its applicationContext.
        27 -> LoginManager2((context as Application).applicationContext)
        else -> SurveyCategoryStringProvider(context as Context)
    }
}
