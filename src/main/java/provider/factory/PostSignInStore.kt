/*
 * Builds API holders, string providers and use cases on demand, with a fixed integer id choosing
 * which one. Each get() call pulls one dependency from the container, casts it to the type the
 * chosen class needs and constructs an object around it. The container's type must therefore match
 * the id. For example, an id that expects IdusApi paired with a container that yields a Context
 * fails with ClassCastException when get() runs, not when the store is created.
 */
package provider.factory

import android.content.Context
import app.api.holder.ApiHolderB
import app.apiholder2.ApiHolderD
import app.apiholder4.AccountApiHolder
import app.camera.api.CommentSubmitter
import kr.zalnobex.me.idus.v2.domain.comment.GetCommentListUseCase
import app.camera.handlers.ApiHolderA
import app.camera.handlers.CartApiHolder2
import app.camera.handlers.FavoriteApiHolder
import app.camera.handlers.ProductListApiHolder
import app.camera.handlers.SearchApiHolder
import app.data.holder.ApiHolderPrimary
import app.dispatch6.ArtistApiHolderB
import app.inject.Provider
import app.order.list.ApiWrapper
import app.prefs.PreferenceEditor
import app.camera.handlers.ProductApiHolder
import app.reporting2.ApiHolder
import app.request.ApiCallRunner
import app.result.handlers.OrderApiHolder
import app.settings.SettingsStore
import app.shipping.inputaddress.ContextStringProvider
import app.wiring2.ProductApiProvider
import app.wiring2.UserApiProvider
import api2.ArtistApi
import api2.EventApi
import api2.FavoriteApi
import api2.FindAccountApi
import api2.GiftCardApi
import api2.MiscApi
import api2.ProductApi
import api2.UserApi
import app.network.api.AccountApi
import app.network.api.IdusApi
import category.shop2.ItemCalculator
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendStringProvider
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailStringProvider
import repository.OrderRepository

/**
 * The id is never range-checked, so any value outside 0..24, negatives included, falls through to
 * the else branch and yields an AccountApiHolder.
 */
class PostSignInStore(val container: Provider<*>, val id: Int) : Provider<Any> {
    /**
     * Each branch calls container.get() once and invokes a constructor, so every get() call builds
     * a new instance; a caller that wants one shared object must keep it.
     */
    override fun get(): Any {
        when (id) {
            0 -> return SignInUseCase(container.get() as FindAccountApi)
            1 -> return ContextStringProvider(container.get() as Context)
            2 -> return ReviewDetailStringProvider(container.get() as Context)
            3 -> return ArtistApiHolderB(container.get() as UserApi)
            4 -> return ApiHolderB(container.get() as UserApi)
            5 -> return ApiWrapper(container.get() as IdusApi)
            // This is the only branch that sets state after construction: the SettingsStore is
            // built with 0 and then receives the PreferenceEditor through its preference property.
            6 -> {
                val preference = container.get() as PreferenceEditor
                return SettingsStore(0).also { it.preference = preference }
            }
            7 -> return ApiHolderD(container.get() as GiftCardApi)
            8 -> return OrderRepository(container.get() as ArtistApi)
            9 -> return GetCommentListUseCase(container.get() as IdusApi)
            10 -> return CommentSubmitter(container.get() as IdusApi)
            // Ids 11 to 16 and 19 all take a ProductApi, so a container holding one can serve any
            // of them; for example, id 12 yields a SearchApiHolder.
            11 -> return ProductListApiHolder(container.get() as ProductApi)
            12 -> return SearchApiHolder(container.get() as ProductApi)
            13 -> return CartApiHolder2(container.get() as ProductApi)
            14 -> return FavoriteApiHolder(container.get() as ProductApi)
            15 -> return ApiHolderA(container.get() as ProductApi)
            16 -> return OrderApiHolder(container.get() as ProductApi)
            17 -> return ApiHolder(container.get() as MiscApi)
            18 -> return ApiCallRunner(container.get() as IdusApi)
            19 -> return ProductApiHolder(container.get() as ProductApi)
            20 -> return ApiHolderPrimary(container.get() as EventApi)
            21 -> return GiftRecommendStringProvider(container.get() as Context)
            22 -> return ProductApiProvider(container.get() as FavoriteApi)
            23 -> return UserApiProvider(container.get() as FavoriteApi)
            24 -> return ItemCalculator(container.get() as Context)
            else -> return AccountApiHolder(container.get() as AccountApi)
        }
    }
}
