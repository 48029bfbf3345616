package app.recent.factory

import api2.AccountApi
import app.result.handlers.ApiPair
import app.inject.Provider
import api2.ProductApi
import app.recommend2.AdNewProductRecommendLoader
import addresslist.RecentlyViewedRepository
import webbridge.WebBridgeAdapter
import app.callback.ReviewRepository
import cancelusecase.OrderCancelProductUseCaseGroup
import cancelusecase.RequestCancelProductUseCase

// type picks which pair of dependencies is built
class UseCaseProvider(val firstProvider: Provider<*>, val secondProvider: Provider<*>, val type: Int) :
    Provider<Any> {
    /**
     * Each call builds a new instance. Types 0 to 5 all give a RecentlyViewedRepository with both
     * providers assigned, 6 the order cancel selection's use case group, 7 gives ApiPair, and any other value gives
     * AdNewProductRecommendLoader.
     */
    override fun get(): Any {
        return when (type) {
            0 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
            1 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
            2 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
            3 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
            4 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
            5 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
            // The order cancel selection's use case group (OrderCancelSelectionActivityInjector): the product list use case
            // (ApiCallProviderSwitch 17) and the cancel check's repository (ArtistModuleFactory 16).
            6 ->
                OrderCancelProductUseCaseGroup(
                    firstProvider.get() as RequestCancelProductUseCase,
                    secondProvider.get() as ReviewRepository
                )
            // The casts throw ClassCastException if the providers supply other types.
            7 ->
                ApiPair(
                    firstProvider.get() as AccountApi,
                    secondProvider.get() as ProductApi
                )
            else -> AdNewProductRecommendLoader(
                firstProvider.get() as WebBridgeAdapter,
                secondProvider.get() as ProductApi
            )
        }
    }
}
