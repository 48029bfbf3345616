/*
 * A single Provider that builds one of many objects chosen by id, each from whatever
 * provider.get() returns, cast to the type that object needs. The caller must pair each id with a
 * provider of the matching type, such as a Context, an Application or an API client, or the cast
 * throws ClassCastException. Ids 0, 7 and 25 build CouponStringProvider with kind 0, 1 and 2. Id
 * 26 returns the server base URL string instead of an object, and any id not listed, such as 28 or
 * -1, builds a ProductListRepository.
 */
package app.coupon.my

import android.app.Application
import android.content.Context
import app.data.account.AccountRepository
import app.artist2.ArtistRepository
import app.data.cart.CartRepository
import eventdata.EventRepository
import app.data.home.HomeRepository
import kr.zalnobex.me.idus.v2.domain.comment.DeleteCommentUseCase
import app.data.legacyproduct.LegacyProductRepository
import app.data.legacysearch.LegacySearchRepository
import app.data.main.GiftCardDataSource
import app.data.main.GiftCardRepository
import app.data.main.MainDataSource
import app.data.main.MainListRepository
import app.data.main.MainPagingSource
import app.data.main.MainRemoteDataSource
import app.data.main.MainRepository
import app.data.misc.MiscRepository
import app.data.product.ProductRepository
import app.data.productdetail.ProductDetailRepository
import app.data.productlist.ProductListRepository
import repository.UserRepository
import app.inject.Provider
import app.module.NetworkModule
import api2.ArtistApi
import api2.CartApi
import api2.EventApi
import api2.GiftCardApi
import api2.MainApi
import api2.MiscApi
import api2.ProductApi
import api2.UserApi
import app.network.api.IdusApi as LegacyApi
import app.resources.ResourceStringProvider
import app.system.AppInfoProvider
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorStringProvider
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultStringProvider
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider

class ProviderFactory(
    val provider: Provider<*>,
    val id: Int,
) : Provider<Any> {

    /**
     * Fixes id at 26, so get() on this instance yields the server base URL from the given context
     * provider.
     */
    constructor(module: NetworkModule, provider: Provider<*>) : this(provider, 26)

    /**
     * Nothing is cached: every call runs provider.get() and builds a new object.
     */
    override fun get(): Any =
        when (id) {
            // The Context-based string providers are ids 0, 1, 3, 4, 7, 23 and 25; each needs a
            // provider that returns a Context.
            0 -> CouponStringProvider(provider.get() as Context, 0)
            1 -> OptionSelectorStringProvider(provider.get() as Context)
            2 -> ProductRepository(provider.get() as ProductApi)
            3 -> ResourceStringProvider(provider.get() as Context, 0)
            4 -> OrderCancelResultStringProvider(provider.get() as Context)
            5 -> ProductDetailRepository(provider.get() as ProductApi)
            6 -> ArtistRepository(provider.get() as ArtistApi)
            7 -> CouponStringProvider(provider.get() as Context, 1)
            8 -> CartRepository(provider.get() as CartApi)
            9 -> EventRepository(provider.get() as EventApi)
            10 -> AppInfoProvider(provider.get() as Application)
            // repository.UserRepository holds an ArtistApi (the generated bindings.BindingFactory builds it so).
            11 -> UserRepository(provider.get() as ArtistApi)
            // Ids 12, 20 and 21 take the legacy IdusApi client, imported here as LegacyApi.
            12 -> DeleteCommentUseCase(provider.get() as LegacyApi)
            13 -> MainRepository(provider.get() as MainApi)
            14 -> MainDataSource(provider.get() as MainApi)
            15 -> MainRemoteDataSource(provider.get() as MainApi)
            16 -> MainListRepository(provider.get() as MainApi)
            17 -> GiftCardRepository(provider.get() as GiftCardApi)
            18 -> GiftCardDataSource(provider.get() as GiftCardApi)
            19 -> MainPagingSource(provider.get() as MainApi)
            20 -> LegacyProductRepository(provider.get() as LegacyApi)
            21 -> LegacySearchRepository(provider.get() as LegacyApi)
            22 -> MiscRepository(provider.get() as MiscApi)
            23 -> TelriRoStringProvider(provider.get() as Context)
            24 -> HomeRepository(provider.get() as MainApi)
            25 -> CouponStringProvider(provider.get() as Context, 2)
            26 -> {
                // Base URL of the configured server.
                val context = provider.get() as Context
                // Checked in order: a local server URL wins over any saved server, then
                // DEVELOPMENT, then QA, and anything else falls to the production URL.
                when {
                    IDusConfig.localServerUrl() != null -> IDusConfig.localServerUrl()!!

                    IDusConfig.loadServer(context) == IDusConfig.Server.DEVELOPMENT -> {
                        "https://api-dev.service.example/"
                    }

                    IDusConfig.loadServer(context) == IDusConfig.Server.QA -> {
                        "https://api-qa.service.example/"
                    }

                    else -> {
                        "https://api.service.example/"
                    }
                }
            }
            // Id 27 is the last listed id.
            27 -> AccountRepository(provider.get() as UserApi)
            else -> ProductListRepository(provider.get() as ProductApi)
        }
}
