/*
 * Builds a ProviderHolder that pairs two use cases chosen by providerId. Id 0 pairs the
 * similar-product loader (first) with WishlistController (second), matching the casts in
 * SimilarProductViewModel; any other id pairs the filter list loader with the filter apply holder.
 * Each get call creates a new holder.
 */
package app.similarproduct2

import app.dispatch3.ApiHolder
import app.dispatch3.ServiceProviderFactory
import app.dispatch3.ShowroomLoader
import app.dispatch3.ApiProviderFactory
import app.delegate.ProviderHolder
import app.di.ContextDependencyProvider
import app.inject.Provider
import app.wiring2.WishlistController
import app.wiring2.UserApiProvider
import provider.factory.PostSignInStore

class SwitchingProvider<T>(
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val providerId: Int
) :
    Provider<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (providerId) {
            0 -> {
                // The providers must be of the expected types; otherwise these casts throw
                // ClassCastException when get runs, not at construction.
                val getSimilarProductList = (firstProvider as PostSignInStore).get() as UserApiProvider
                val updateFavorite =
                    (secondProvider as ContextDependencyProvider).get() as WishlistController
                val holder = ProviderHolder()
                holder.first = getSimilarProductList
                holder.second = updateFavorite
                // Unchecked: the caller's T must accept a ProviderHolder.
                holder as T
            }
            else -> {
                val getFilterListUseCase =
                    (firstProvider as ApiProviderFactory).get() as ShowroomLoader
                val getApplyFilterUseCase = (secondProvider as ServiceProviderFactory).get() as ApiHolder
                val holder = ProviderHolder()
                holder.first = getFilterListUseCase
                holder.second = getApplyFilterUseCase
                holder as T
            }
        }
    }
}
