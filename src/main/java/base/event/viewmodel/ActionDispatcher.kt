/*
 * Base ViewModel that wraps album values in Event2 and posts them to its BaseEvent's action or
 * select channel.
 */
package base.event.viewmodel

import androidx.lifecycle.ViewModel
import js.Event2
import kr.jalveren.imagepicker.presentation.event.BaseEvent
import album.AlbumEntity
import event.AlbumEvent

abstract class ActionDispatcher : ViewModel() {
    val events = BaseEvent()

    fun postPrimaryEvent(entity: AlbumEntity) {
        events._action.value = Event2(entity)
    }

    fun postSecondaryEvent(entity: AlbumEvent) {
        onEntity(entity)
        events._select.value = Event2(entity)
    }

    /**
     * Subclass hook, run before the select post; the default does nothing.
     */
    open fun onEntity(entity: AlbumEvent) {}
}
