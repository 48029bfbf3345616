/*
 * Builds dependencies by `id`. Ids 0 to 3 wrap what `source` provides in a new ContentState, and
 * any other id builds an ActivitySubcomponentFactory from the component's parentComponent and
 * self. Every call creates a new object, and `source` must have the type expected for its id or
 * the cast throws.
 */
package artist.story

import app.artist.ArtistModuleFactory
import app.artist.product.ProductApiHolder
import app.callback.ProductRepository
import app.di.ContactUploadUseCase
import app.di.ContextDependencyProvider
import app.inject.Provider
import app.injection.ActivitySubcomponentFactory
import component.ArtistMainActivityComponent
import coupon4.CouponIssuanceErrorHandler
import providers.ServiceFactory
import usecase.ContentState

class ProviderFactory(val id: Int, val source: Any) : Provider<Any?> {
    override fun get(): Any? = when (id) {
        0 -> ContentState(((source as ServiceFactory).get() as ProductApiHolder))
        1 -> ContentState(((source as ArtistModuleFactory).get() as ProductRepository))
        2 -> ContentState(((source as ArtistModuleFactory).get() as CouponIssuanceErrorHandler))
        3 -> ContentState(((source as ContextDependencyProvider).get() as ContactUploadUseCase))
        else -> (source as ArtistMainActivityComponent).let { module -> ActivitySubcomponentFactory(module.parentComponent, module.self) }
    }
}
