/*
 * Loaded exposes the given ArrayList as a read-only List; it is the same instance, not a copy.
 */
package app.event.model

import imagepicker.album.AlbumListItem
import event.AlbumEvent

sealed class EventState : AlbumEvent() {
    class Loaded(list: ArrayList<AlbumListItem>) : EventState() {
        val list: List<AlbumListItem> = list
    }
}
