/*
 * Builds objects on demand for dependency injection, choosing by kind in get(). Kind 0 packs a
 * VideoApiHolder and a WishlistController into a ProviderHolder, in the first and second slots
 * that ArtistProductViewModel casts them back from. Kind 2 builds an AnalyticsTracker from the
 * application context and a CognitoIdStore, and any other kind creates a ProductApi from the
 * Retrofit instance. Each get() call builds a new holder, tracker or API object.
 */
package app.artist4

import analytics.CognitoIdStore
import android.app.Application
import api2.ProductApi
import caching.CachingProvider
import app.di.ContextDependencyProvider
import app.inject.Provider
import app.ops.MappingHelper
import app.module.AdapterModule
import app.artist.product.VideoApiHolder
import retrofit2.Retrofit
import app.model.AnalyticsTracker
import app.delegate.ProviderHolder
import app.wiring2.WishlistController

class ServiceProvider : Provider<Any> {
    val source: Any?
    val provider: Provider<*>
    val kind: Int

    /**
     * Fixes kind 2, storing the caching provider as source, which kind 2 reads as the Application
     * provider.
     */
    constructor(mappingHelper: MappingHelper, cachingProvider: CachingProvider, provider: Provider<*>) {
        this.kind = 2
        this.source = cachingProvider
        this.provider = provider
    }

    constructor(source: Any?, provider: Provider<*>, kind: Int) {
        this.kind = kind
        this.source = source
        this.provider = provider
    }

    override fun get(): Any {
        when (this.kind) {
            0 -> {
                val getArtistProductListUseCase =
                    (this.source as Provider<*>).get() as VideoApiHolder
                val updateFavoriteUseCase =
                    (this.provider as ContextDependencyProvider).get() as WishlistController
                val group = ProviderHolder()
                group.first = getArtistProductListUseCase
                group.second = updateFavoriteUseCase
                return group
            }
            // Kind 1 (received gift card use case + accept use case from a RefundAccountChangeContent source) has no branch:
            // nothing constructs it.
            2 -> {
                val application = (this.source as Provider<*>).get() as Application
                val cognitoIdManager = this.provider.get() as CognitoIdStore
                val applicationContext = application.applicationContext
                return AnalyticsTracker(applicationContext, cognitoIdManager)
            }
            else -> {
                this.source as AdapterModule
                val retrofit = this.provider.get() as Retrofit
                return retrofit.create(ProductApi::class.java)
            }
        }
    }
}
