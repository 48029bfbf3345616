package kr.jalveren.imagepicker.presentation.album.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import base.ActionDispatcher
import app.event.model.EventState
import handler.ErrorHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.jalveren.imagepicker.domain.album.GetAlbumItemListUseCase
import kr.jalveren.imagepicker.presentation.album.view.AlbumsStringProvider
import kr.zalnobex.me.idus.R
import app.album.AlbumItem
import app.category.model.CategoryState

class AlbumsViewModel(
    private val albumItemListUseCase: GetAlbumItemListUseCase,
    private val stringProvider: AlbumsStringProvider
) : ActionDispatcher() {
    // Event
    val events = CategoryState(this)

    // View
    val loading = ObservableBoolean()

    // Data
    private val albums = arrayListOf<AlbumItem>()

    /**
     * Toggles visible once at construction, so the starting value is the opposite of whatever
     * CategoryState sets up.
     */
    init {
        // Flip the initial state flag
        val visible = events.state.visible
        visible.set(!visible.get())
    }

    // Action
    fun getAlbums() {
        // The list is cleared before loading, so a repeated call replaces the albums instead of
        // appending to them.
        loading.set(true)
        albums.clear()

        viewModelScope.launch {
            // On an error the loading flag is reset here, since collect never reaches its own
            // reset.
            albumItemListUseCase.execute().catch {
                loading.set(false)
                ErrorHandler.handle(it)
            }.collect {
                val loadList = mutableListOf<AlbumItem>()

                it.forEach { album ->
                    val type = album.recentMediaId

                    loadList.add(
                        AlbumItem(
                            album.bucketId,
                            album.data ?: "",
                            when(type) {
                                // A null recentMediaId means a normal album that keeps its own
                                // name; any other value gets the shared recent-media label.
                                null -> album.name
                                else -> AlbumsStringProvider.Code.RECENT_MEDIA.getString()
                            },
                            album.count,
                            this@AlbumsViewModel
                        )
                    )
                }

                albums.addAll(loadList)
                // The same backing list is passed each time, so receivers see later clears and
                // reloads.
                sendAction(EventState.AlbumsLoaded(albums))
                loading.set(false)
            }
        }
    }

    /**
     * Each Code maps to a string resource, and the when must cover every Code.
     */
    private fun AlbumsStringProvider.Code.getString(): String = when(this) {
        AlbumsStringProvider.Code.RECENT_MEDIA -> stringProvider.context.getString(R.string.recent_media)
    }
}
