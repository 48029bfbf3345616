/*
 * A provider that receives two inputs and an id, then casts them in get to the types that id
 * needs. The dependency and provider slots mean different things per id, so a mismatched input
 * fails at get with a ClassCastException rather than at construction.
 */
package app.inject2

import analytics.CognitoIdStore
import android.app.Application
import app.inject.Provider
import app.module.AppEnvironment
import application.ApplicationModule
import app.module.ServiceModule
import app.provider.CrashlyticsHelper
import cache.CachingProvider
import data.DataRepository
import factories.SentRepositoryProvider
import giftcard.ReceivedGiftCardRepository
import giftcard.SentGiftCardRepository
import providers.ReceivedRepositoryProvider
import remote.RemoteApi
import remote.RemoteSource
import retrofit2.Retrofit
import sources.LocalSourceProvider
import storage.LocalStorage
import util.RetrofitServices

// Builds one of several dependencies; which one is chosen by [id].
class ServiceFactory : Provider<Any> {
    @JvmField
    val id: Int

    @JvmField
    val dependency: Any

    @JvmField
    val provider: Provider<*>

    constructor(dependency: Any, provider: Provider<*>, id: Int) {
        this.id = id
        this.dependency = dependency
        this.provider = provider
    }

    /**
     * Fixes id at 3 so get takes the else branch, reading an Application and a CognitoIdStore; the
     * module argument is not stored.
     */
    constructor(module: ApplicationModule, applicationProvider: CachingProvider, provider: Provider<*>) {
        id = 3
        dependency = applicationProvider
        this.provider = provider
    }

    override fun get(): Any {
        // Ids 0, 1 and 3 construct a new object on every call; any id other than 0, 1 or 2 falls
        // to the else branch, so id 7 also builds an AppEnvironment.
        return when (id) {
            0 -> {
                val receivedRepository = (dependency as ReceivedRepositoryProvider).get() as ReceivedGiftCardRepository
                val sentRepository = (provider as SentRepositoryProvider).get() as SentGiftCardRepository
                CrashlyticsHelper(receivedRepository, sentRepository)
            }

            1 -> {
                val localStorage = (dependency as LocalSourceProvider).get() as LocalStorage
                val remoteSource = provider.get() as RemoteSource
                DataRepository(localStorage, remoteSource)
            }

            2 -> RetrofitServices.create(
                dependency as ServiceModule,
                provider.get() as Retrofit,
                "retrofit",
                RemoteApi::class.java,
                "create(...)"
            ) as RemoteApi

            else -> {
                val application = (dependency as Provider<*>).get() as Application
                val cognitoIdManager = provider.get() as CognitoIdStore
                AppEnvironment(application, cognitoIdManager)
            }
        }
    }
}
