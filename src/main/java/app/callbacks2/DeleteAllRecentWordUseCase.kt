package app.callbacks2

import api2.SearchApi
import io.reactivex.Completable

/**
 * Clears the whole search history of the signed-in user.
 */
class DeleteAllRecentWordUseCase(val searchApis: SearchApi) {

    /** Deletes every history entry; completes once the server accepts it. */
    fun deleteAllRecentlyWord(): Completable = searchApis.deleteSearchHistory()
}
