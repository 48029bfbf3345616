/*
 * Fetches one video's details by id on a coroutine and passes the outcome to the callback as a
 * Success or a Failure result.
 */
package kr.zalnobex.me.idus.domain.video

import app.mapper.CloseableScope
import app.util.Result2
import api2.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.video.VideoDetailsResponse
import shorts.mapping.ShortsVideoMapper

class GetShortsDetailUseCase(
    private val apis: VideoApi,
) {

    fun execute(
        id: Long,
        scope: CloseableScope,
        callback: ShortsVideoMapper,
    ) {
        // The coroutine runs in the given scope's coroutine context instead of the caller's
        // thread.
        CoroutineScope(scope.coroutineContext).launch {
            try {
                val response: VideoDetailsResponse = apis.fetchCraftClip(id)
                callback(Result2.Success(response))
            } catch (e: Exception) {
                // An exception thrown by the fetch reaches the callback as a Failure instead of
                // escaping the coroutine.
                callback(Result2.Failure<VideoDetailsResponse>(e))
            }
        }
    }

}
