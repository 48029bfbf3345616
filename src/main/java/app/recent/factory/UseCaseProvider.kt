package app.recent.factory

import api2.AccountApi
import app.result.handlers.ApiPair
import app.inject.Provider
import api2.ProductApi
import app.recommend2.AdNewProductRecommendLoader
import addresslist.RecentlyViewedRepository
import webbridge.WebBridgeAdapter

// type picks which pair of dependencies is built
class UseCaseProvider(val firstProvider: Provider<*>, val secondProvider: Provider<*>, val type: Int) :
    Provider<Any> {
    /**
     * Each call builds a new instance. Types 0 to 6 all give a RecentlyViewedRepository with both
     * providers assigned, 7 gives ApiPair, and any other value gives AdNewProductRecommendLoader.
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
            6 ->
                RecentlyViewedRepository().also {
                    it.source = firstProvider.get()
                    it.target = secondProvider.get()
                }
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
