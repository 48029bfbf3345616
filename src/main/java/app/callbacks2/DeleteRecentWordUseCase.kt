package app.callbacks2

import api2.SearchApi
import io.reactivex.Completable

/**
 * Removes one entry from the signed-in user's search history through recentKeywordRepository.
 */
class DeleteRecentWordUseCase(searchApis: SearchApi) {

    val recentKeywordRepository = RecentKeywordRepository(searchApis)

    class RecentKeywordRepository(private val searchApis: SearchApi) {
        /** Deletes the history entry identified by [word]; completes once the server accepts it. */
        fun deleteRecentlyWord(word: String): Completable = searchApis.deleteSearchHistoryItem(word)
    }
}
