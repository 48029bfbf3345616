package kr.jalveren.imagepicker.domain.album

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kr.jalveren.imagepicker.data.repository.album.AlbumSource
import app.media4.Album

/**
 * Turns the album map from AlbumSource into a list in the map's order, with the recent album
 * first.
 */
class GetAlbumItemListUseCase constructor(
    private val albumSource: AlbumSource
) {
    suspend fun execute(): Flow<List<Album>> {
        return withContext(Dispatchers.IO) {
            val flow = albumSource.load()
            // flowOn(IO) runs the queries on IO when the flow is collected; withContext only
            // covers building the flow.
            flow.map { albums ->
                return@map albums.values.toList()
            }.flowOn(Dispatchers.IO)
        }
    }
}
