package app.event.model

import imagepicker.album.AlbumListItem
import album.AlbumEventBase

sealed class EventState : AlbumEventBase() {
    /**
     * Takes an ArrayList but exposes it only through the read-only List type.
     */
    class Loaded(list: ArrayList<AlbumListItem>) : EventState() {
        val list: List<AlbumListItem> = list
    }
}
