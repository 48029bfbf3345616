/*
 * Builds one of four dependencies on each get() call, chosen by index, from the single provider it
 * wraps. The provider's value is cast to the type that dependency needs.
 */
package app.follow.artist

import analytics.CognitoIdStore
import android.content.Context
import api2.MainApi
import api2.ReviewApi
import app.apiholder4.MainApisHolder
import di.CognitoIdStoreModule
import app.inject.Provider
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistStringProvider
import app.review3.ReviewLikeRequester

class FollowArtistFactory(
    private val dependency: Provider<*>,
    private val index: Int
) : Provider<Any> {

    /**
     * Ignores the module and fixes index 1, so get() builds a CognitoIdStore from the provided
     * Context.
     */
    constructor(module: CognitoIdStoreModule, contextProvider: Provider<*>) : this(contextProvider, 1)

    override fun get(): Any =
        when (index) {
            0 -> FollowArtistStringProvider(dependency.get() as Context)
            1 -> CognitoIdStore(dependency.get() as Context)
            2 -> MainApisHolder(dependency.get() as MainApi)
            else -> ReviewLikeRequester(dependency.get() as ReviewApi)
        }
}
