/*
 * Loads the device albums into display items for an album list. getAlbums raises the loading flag,
 * clears the held list, then collects the album use case's flow in the view model's coroutine
 * scope. Each emitted list is mapped to AlbumItem entries, appended to the held list and posted as
 * a Loaded state. A failure in the flow clears the loading flag and sends the throwable as an
 * event instead.
 */
package kr.jalveren.imagepicker.presentation.album.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import base.event.viewmodel.ActionDispatcher
import imagepicker.album.AlbumListItem
import js.Event2
import app.event.model.EventState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.jalveren.imagepicker.domain.album.GetAlbumItemListUseCase
import kr.jalveren.imagepicker.presentation.album.view.AlbumsStringProvider
import kr.zalnobex.me.idus.R
import app.album.AlbumItem

class AlbumsViewModel(
    private val albumItemListUseCase: GetAlbumItemListUseCase,
    private val stringProvider: AlbumsStringProvider
) : ActionDispatcher() {
    // View
    val loading = ObservableBoolean()

    // Data
    private val albums = arrayListOf<AlbumListItem>()

    // Action
    fun getAlbums() {
        loading.set(true)
        // Clearing here, not per emission, means several emissions from one call add up in the
        // same list.
        albums.clear()

        viewModelScope.launch {
            // The catch handler covers only failures upstream of it in the flow, that is, from the
            // use case.
            albumItemListUseCase.execute().catch {
                loading.set(false)
                events._throwable.value = Event2(it)
            }.collect {
                val loadList = mutableListOf<AlbumItem>()

                it.forEach { album ->
                    val type = album.recentMediaId

                    loadList.add(
                        AlbumItem(
                            album.bucketId,
                            album.data ?: "",
                            when(type) {
                                // An album whose recentMediaId is null keeps its own name; any
                                // non-null id, whatever its value, gets the localized recent-media
                                // title instead.
                                null -> album.name
                                else -> AlbumsStringProvider.Code.RECENT_MEDIA.getString()
                            },
                            album.count,
                            this@AlbumsViewModel
                        )
                    )
                }

                // The posted state holds the same list instance this view model keeps and clears
                // on the next call.
                albums.addAll(loadList)
                postSecondaryEvent(EventState.Loaded(albums))
                loading.set(false)
            }
        }
    }

    /**
     * Resolves a code to display text through the provider's context and string resources.
     */
    private fun AlbumsStringProvider.Code.getString(): String = when(this) {
        AlbumsStringProvider.Code.RECENT_MEDIA -> stringProvider.context.getString(R.string.recent_media)
    }
}
