package artistmain

import api2.CouponApi
import api2.MessageApi
import api2.MiscApi
import app.artist.api.ArtistApi
import app.inject.Provider
import app.product.CouponDownloader
import presentation.artist.main.ArtistMainUseCaseGroup

/**
 * Builds the artist page's use case group from the APIs of the app component. [id] picks the
 * binding, as in the other generated switches; 0 is the only one, any other id is an error.
 */
class ArtistMainUseCases(
    private val artistApiProvider: Provider<*>,
    private val miscApiProvider: Provider<*>,
    private val messageApiProvider: Provider<*>,
    private val couponApiProvider: Provider<*>,
    private val id: Int,
) : Provider<Any> {

    // A new group is built on every call; nothing is cached here.
    override fun get(): Any = when (id) {
        0 -> ArtistMainUseCaseGroup(
            artistApiProvider.get() as ArtistApi,
            miscApiProvider.get() as MiscApi,
            messageApiProvider.get() as MessageApi,
            CouponDownloader(couponApiProvider.get() as CouponApi),
        )
        else -> throw AssertionError(id)
    }
}
