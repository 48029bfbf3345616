/*
 * Carries an event entry's name and its optional id.
 */
package app.event.model

import event.AlbumEvent

sealed class EventItem : AlbumEvent() {
    class EventEntry(val name: String, val id: Long?) : EventItem()
}
